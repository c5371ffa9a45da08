/*
 * Ignores every click; the single shared instance holds no state.
 */
package app.listener;

import android.view.View;

public final class CropFieldClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }

    public static final CropFieldClickListener instance = new CropFieldClickListener();
}
