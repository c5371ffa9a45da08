/*
 * Shares the save screen's last saved file when the bound view is clicked.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

/**
 * Passes savedFilePath to PdfFiles.share. Any exception is caught and shown briefly with its text.
 */
public final class ShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // savedFilePath is read from the activity at click time, so it reflects whatever the
        // screen holds then, not when the listener was built.
        SaveActivity saveActivity = this.activity;
        Objects.requireNonNull(saveActivity);
        try {
            app.util.PdfFiles.share(saveActivity, saveActivity.savedFilePath);
        } catch (Exception exception) {
            Toast.makeText(saveActivity, "Error! " + exception, Toast.LENGTH_SHORT).show();
        }
    }

    public final SaveActivity activity;

    public ShareClickListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
