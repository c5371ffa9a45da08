/*
 * Forwards each d(view, position) callback it receives as a ColorPickerView.e_2 to the same-named
 * method on the held ColorPickerView, with both arguments unchanged.
 */
package app.viewer.controls;

import android.view.View;

import com.pdftron.pdf.controls.ColorPickerView;

public class ColorPickerForwarder implements ColorPickerView.e_2 {

    public final ColorPickerView colorPickerView;

    public ColorPickerForwarder(ColorPickerView colorPickerView) {
        this.colorPickerView = colorPickerView;
    }

    @Override
    public void d(View view, int position) {
        colorPickerView.d(view, position);
    }
}
