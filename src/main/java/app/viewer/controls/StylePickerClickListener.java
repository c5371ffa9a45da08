/*
 * On click, when the style picker's k is set, casts it to StylePickerCallback and dismisses the
 * style picker through that callback's owner dialog.
 */
package app.viewer.controls;

import android.view.View;

import com.pdftron.pdf.controls.StylePickerView;

public class StylePickerClickListener implements View.OnClickListener {
    public final StylePickerView view;

    public StylePickerClickListener(StylePickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.k != null) {
            AnnotStyleDialog.dismissStylePicker(((StylePickerCallback) view.k).owner.dialog);
        }
    }
}
