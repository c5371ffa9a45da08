/*
 * Opens the activity's savedFilePath in the in-app viewer when the view is clicked, and shows a
 * short toast with the error if that fails.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class OpenSavedFileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SaveActivity saveActivity = this.activity;
        // A null activity throws here, before the try, so it never reaches the toast.
        Objects.requireNonNull(saveActivity);
        try {
            // Passes savedFilePath to PdfFiles.openInViewer. Any exception is caught and shown
            // briefly with its text.
            app.util.PdfFiles.openInViewer(saveActivity, saveActivity.savedFilePath);
        } catch (Exception exception) {
            Toast.makeText(saveActivity, "Error! " + exception, Toast.LENGTH_SHORT).show();
        }
    }

    public final SaveActivity activity;

    public OpenSavedFileClickListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
