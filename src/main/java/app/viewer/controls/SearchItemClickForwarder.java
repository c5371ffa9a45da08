/*
 * Passes every item click to the static ItemListController.handleItemClick together with the host
 * controller, forwarding the adapter view, the clicked view, the position and the id unchanged.
 */
package app.viewer.controls;

import android.view.View;
import android.widget.AdapterView;

public class SearchItemClickForwarder implements AdapterView.OnItemClickListener {

    public final ItemListController host;

    public SearchItemClickForwarder(ItemListController host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        ItemListController.handleItemClick(host, adapterView, v, position, id);
    }
}
