// Stand-in for the PDF SDK's style picker: a title and a close button.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewer.controls.StylePickerClickListener;

public class StylePickerView extends LinearLayout {

    /** The picker's callback. */
    public interface a {
    }

    public a k;
    public final Button closeButton;

    public StylePickerView(Context context) {
        super(context);
        TextView title = new TextView(context);
        title.setText("Style");
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new StylePickerClickListener(this));
        addView(closeButton);
    }
}
