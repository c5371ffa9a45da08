/*
 * Puts the rich-text toolbar layout in a full-width popup that works with the soft keyboard. It
 * exposes the RCToolbar found in that layout through a public field, and it clears the selected
 * state of the views in toolbar.h on dismiss.
 */
package app.richtext.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pdftron.pdf.tools.R;
import com.pdftron.pdf.widget.richtext.RCToolbar;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RichTextPopup extends PopupWindow {

    public RCToolbar toolbar;

    public RichTextPopup(Context context) {
        super(context);

        View mainView = LayoutInflater
                .from(context)
                .inflate(R.layout.rc_container_popupwindow, null, false);
        setContentView(mainView);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Lets the popup work with the input method, so it can stay shown while the keyboard is
        // open.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Draws no background of its own, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        toolbar = (RCToolbar) mainView.findViewById(R.id.rc_toolbar);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Relies on the constructor having found rc_toolbar. Each view is deselected so that the
        // next showing starts with none marked selected.
        for (View v : toolbar.h.values()) {
            v.setSelected(false);
        }
    }
}
