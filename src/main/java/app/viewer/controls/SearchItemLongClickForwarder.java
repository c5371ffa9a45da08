/*
 * Returns the host's handleItemLongClick result for every long click, and the AdapterView uses
 * that value to decide whether the long click was consumed.
 */
package app.viewer.controls;

import android.view.View;
import android.widget.AdapterView;

public class SearchItemLongClickForwarder implements AdapterView.OnItemLongClickListener {
    public final ItemListController host;

    public SearchItemLongClickForwarder(ItemListController host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long id) {
        return host.handleItemLongClick(adapterView, v, position, id);
    }
}
