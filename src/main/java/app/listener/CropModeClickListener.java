package app.listener;

import android.view.View;

import com.mivalin.topdf.activity.CropActivity;

/**
 * Returns to crop mode by showing only the crop button. INVISIBLE (4) keeps the hidden views'
 * layout space.
 */
public final class CropModeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        cropActivity.resultImage.setVisibility(4);
        cropActivity.cropImageBtn.setVisibility(0);
        cropActivity.confirmButton.setVisibility(4);
        cropActivity.backButton.setVisibility(4);
    }

    public final CropActivity activity;

    public CropModeClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
