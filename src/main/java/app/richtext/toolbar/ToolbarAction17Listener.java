/*
 * Click listener tied to one RCToolbar: every click, whichever view fired it, passes a new
 * ToolbarEvent with code 17 to toolbar.g.c.g.
 */
package app.richtext.toolbar;

import android.view.View;

import com.pdftron.pdf.widget.richtext.RCToolbar;

import app.event.ToolbarEvent;

public class ToolbarAction17Listener implements View.OnClickListener {
    public final RCToolbar toolbar;

    public ToolbarAction17Listener(RCToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.g.c.g(new ToolbarEvent(17));
    }
}
