/*
 * Switches the crop screen back to cropping: hides the result image and the confirm and back
 * buttons, and shows the crop button.
 */
package app.listener;

import android.view.View;

import com.mivalin.topdf.activity.CropActivity;

public final class CropModeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        // INVISIBLE rather than GONE keeps each hidden view's space in the layout.
        cropActivity.resultImage.setVisibility(View.INVISIBLE);
        cropActivity.cropImageBtn.setVisibility(View.VISIBLE);
        cropActivity.confirmButton.setVisibility(View.INVISIBLE);
        cropActivity.backButton.setVisibility(View.INVISIBLE);
    }

    public final CropActivity activity;

    public CropModeClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
