package app.listener;

import android.view.View;

import com.mivalin.topdf.activity.CropActivity;

public final class CropFieldTapListener implements View.OnClickListener {
    /**
     * Stateless, so the shared instance is reused; a click has no effect.
     */
    @Override
    public final void onClick(View view) {
        // Static field read; the value is not used
        int value = CropActivity.defaultValue;
    }

    public static final CropFieldTapListener instance = new CropFieldTapListener();
}
