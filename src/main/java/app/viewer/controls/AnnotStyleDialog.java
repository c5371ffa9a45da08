/*
 * Builds a dialog whose content is a vertical layout with the style picker above the colour
 * picker. The colour picker's listener wraps that same picker. The style picker gets a
 * StylePickerCallback holding an Owner that points back to this dialog, so code reached from the
 * picker can reach the dialog.
 */
package app.viewer.controls;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pdftron.pdf.controls.ColorPickerView;
import com.pdftron.pdf.controls.StylePickerView;

/**
 * The annotation style dialog: a colour grid and the style picker.
 */
public class AnnotStyleDialog extends Dialog {
    public final ColorPickerView colorPicker;
    public final StylePickerView stylePicker;

    public AnnotStyleDialog(Context context) {
        super(context);
        colorPicker = new ColorPickerView(context);
        colorPicker.listener = new ColorPickerForwarder(colorPicker);
        stylePicker = new StylePickerView(context);
        stylePicker.k = new StylePickerCallback(new Owner(this));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(stylePicker);
        content.addView(colorPicker);
        setContentView(content);
    }

    public static void dismissStylePicker(AnnotStyleDialog dialog) {
        // GONE removes the picker from the layout so the colour grid takes its space; the dialog
        // itself stays open.
        dialog.stylePicker.setVisibility(View.GONE);
    }

    /** What the style picker's callback acts for. */
    public static class Owner {
        public final AnnotStyleDialog dialog;

        public Owner(AnnotStyleDialog dialog) {
            this.dialog = dialog;
        }
    }
}
