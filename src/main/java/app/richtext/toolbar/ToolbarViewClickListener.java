/*
 * Click listener that, on any click, calls toolbar.b with the anchor view fixed at construction
 * rather than with the view that was clicked.
 */
package app.richtext.toolbar;

import android.view.View;

import com.pdftron.pdf.widget.richtext.RCToolbar;

public class ToolbarViewClickListener implements View.OnClickListener {

    public final RCToolbar toolbar;
    public final View anchorView;

    public ToolbarViewClickListener(RCToolbar toolbar, View anchorView) {
        this.toolbar = toolbar;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        toolbar.b(anchorView);
    }
}
