package app.viewer.controls;

import com.pdftron.pdf.controls.StylePickerView;

/**
 * The style picker's callback, tied to the style dialog it belongs to.
 */
public class StylePickerCallback implements StylePickerView.a {
    public final AnnotStyleDialog.Owner owner;

    public StylePickerCallback(AnnotStyleDialog.Owner owner) {
        this.owner = owner;
    }
}
