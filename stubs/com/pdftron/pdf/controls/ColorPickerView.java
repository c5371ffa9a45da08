// Stand-in for the PDF SDK's colour picker: a grid of colour swatches, each a plain coloured shape.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {

    public interface e_2 {
        void d(View view, int position);
    }

    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY};

    public e_2 listener;
    public int color = COLORS[0];

    public ColorPickerView(Context context) {
        super(context);
        setColumnCount(4);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLORS[i]);
            swatch.setBackground(shape);
            final int position = i;
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.d(v, position);
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            addView(swatch, params);
        }
    }

    /** Marks the colour at the position chosen: its swatch gets a ring. */
    public void d(View view, int position) {
        color = COLORS[position];
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            swatch.setSelected(swatch == view);
            ((GradientDrawable) swatch.getBackground()).setStroke(swatch == view ? 6 : 0, Color.DKGRAY);
        }
    }
}
