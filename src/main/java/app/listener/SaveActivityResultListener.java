/*
 * Writes a folder picked elsewhere into the save screen's folder field: on RESULT_OK the "data"
 * extra becomes the field's text, and any other result code leaves it unchanged.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class SaveActivityResultListener implements androidx.activity.result.ActivityResultCallback {
    @Override
    public final void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        Objects.requireNonNull(this.activity);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            // A RESULT_OK with no Intent still reaches setText, passing null.
            String folder = data != null ? data.getStringExtra("data") : null;
            this.activity.folderPathEdit.setText(folder);
        }
    }

    public final SaveActivity activity;

    public SaveActivityResultListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
