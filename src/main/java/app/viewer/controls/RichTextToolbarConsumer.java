/*
 * Applies toolbar events to a rich-text popup, choosing the action by the ordinal of the event
 * type: 0 shows the popup, 1 dismisses it, 2 updates one toolbar button's selected state, and any
 * other value is ignored.
 */
package app.viewer.controls;

import android.view.Gravity;
import android.view.View;

import com.pdftron.pdf.widget.richtext.RCToolbar;

import java.util.Objects;

import app.viewer.model.ToolbarEvent;
import app.richtext.toolbar.RichTextPopup;
import common.util.enums.EnumValues;

public class RichTextToolbarConsumer implements io.reactivex.functions.Consumer<ToolbarEvent> {
    public final ViewerTabFragment fragment;
    public final RichTextPopup popup;

    public RichTextToolbarConsumer(ViewerTabFragment fragment, RichTextPopup popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void accept(ToolbarEvent toolbarEvent) {
        switch (EnumValues.ordinal(toolbarEvent.type)) {
            case 0:
                // The popup is placed at the bottom-start corner of the fragment's root view with
                // no offset.
                popup.showAtLocation(fragment.rootView, Gravity.BOTTOM | Gravity.START, 0, 0);
                break;
            case 1:
                popup.dismiss();
                break;
            case 2: {
                // update the selection state of the toolbar button for this item
                RCToolbar toolbar = popup.toolbar;
                // A null toolbar throws NullPointerException here rather than failing on the map
                // lookup below.
                Objects.requireNonNull(toolbar);
                if (toolbarEvent.item != null) {
                    // Items with no entry in toolbar.h give null and are skipped.
                    View view = toolbar.h.get(toolbarEvent.item);
                    if (view != null) {
                        view.setSelected(toolbarEvent.selected);
                    }
                }
                break;
            }
            default:
                // nothing to do
                break;
        }
    }
}
