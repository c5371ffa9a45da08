/*
 * Does nothing on click and keeps no state, so one shared instance suffices.
 */
package app.listener;

import android.view.View;

public final class CropFieldTapListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

    public static final CropFieldTapListener instance = new CropFieldTapListener();
}
