/*
 * Delegates each long click to the host's handleItemLongClick with unchanged arguments; the
 * boolean it returns tells the AdapterView whether the event was consumed.
 */
package app.viewer.controls;

import android.view.View;
import android.widget.AdapterView;

public class SearchItemLongClickForwarder2 implements AdapterView.OnItemLongClickListener {
    public final ItemListController host;

    public SearchItemLongClickForwarder2(ItemListController host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long id) {
        return host.handleItemLongClick(adapterView, v, position, id);
    }
}
