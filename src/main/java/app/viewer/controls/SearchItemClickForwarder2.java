/*
 * Hands each item click to ItemListController.handleItemClick along with its host, passing the
 * adapter view, the clicked view, the position and the row id through as received.
 */
package app.viewer.controls;

import android.view.View;
import android.widget.AdapterView;

public class SearchItemClickForwarder2 implements AdapterView.OnItemClickListener {

    public final ItemListController host;

    public SearchItemClickForwarder2(ItemListController host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        ItemListController.handleItemClick(host, adapterView, v, position, id);
    }
}
