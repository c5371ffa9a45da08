/*
 * A fixed-size chip inflated from its own layout, sized from dimension resources regardless of
 * what the parent offers. The vertical flag, set through setVertical, swaps width and height at
 * measure time and rotates and shifts the icon and card. Colour setters look up the card and icon
 * children on each call. Touches are never consumed.
 */
package app.viewer.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import com.pdftron.pdf.tools.R;

import app.viewer.utils.ViewUtils;

public class DocumentSeekBarChip extends FrameLayout {

    /**
     * Read by onMeasure; setVertical is the path that also applies the matching icon and card
     * transforms.
     */
    public boolean vertical;

    public DocumentSeekBarChip(Context context) {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.view_document_seek_bar_chip, this, true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        int width = context.getResources().getDimensionPixelSize(R.dimen.document_seek_bar_chip_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.document_seek_bar_chip_height);

        // Vertical mode uses the horizontal height as its width and the width as its height, both
        // EXACTLY, so the parent's measure specs are ignored.
        if (vertical) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Returning false passes the touch back up to the parent, so the chip never blocks the
     * slider's drag handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events are not consumed by the chip.
        return false;
    }


    /**
     * Depends on the inflated layout containing a CardView with id chip_card.
     */
    public void setCardBackground(@ColorInt int colorInt) {
        ((CardView) findViewById(R.id.chip_card)).setCardBackgroundColor(colorInt);
    }

    /**
     * Depends on the inflated layout containing an ImageView with id chip_icon.
     */
    public void setIconTint(@ColorInt int colorInt) {
        ((ImageView) findViewById(R.id.chip_icon)).setColorFilter(colorInt);
    }

    /**
     * Each branch sets only one translation axis and rotation is set only when vertical. Calling
     * this with false after true leaves the earlier X translation and the 90° rotation in place.
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;

        Context context = getContext();

        ImageView icon = findViewById(R.id.chip_icon);
        int imageOffset = context.getResources().getDimensionPixelSize(R.dimen.document_seek_bar_chip_image_offset);
        if (vertical) {
            // In right-to-left layouts the sideways icon shift is mirrored by negating the offset.
            icon.setTranslationX(ViewUtils.isRtl(context) ? -imageOffset : imageOffset);
            // The icon is turned a quarter turn to match the chip's swapped dimensions.
            icon.setRotation(90);
        } else {
            icon.setTranslationY(imageOffset);
        }

        CardView card = findViewById(R.id.chip_card);
        int offset = context.getResources().getDimensionPixelSize(R.dimen.document_seek_bar_chip_offset);
        if (vertical) {
            card.setTranslationX(ViewUtils.isRtl(context)
                                 // A separate offset is used in RTL mode.
                                 ? context.getResources().getDimensionPixelSize(R.dimen.document_seek_bar_chip_offset_rtl)
                                 : offset);
        } else {
            card.setTranslationY(offset);
        }
    }
}
