/*
 * Opens FolderPicker through the given launcher when a touch is released over the right-hand
 * drawable of the folder field, and passes all other touches on to the field.
 */
package app.listener;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

import lib.folderpicker.FolderPicker;

public final class SaveFolderTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SaveActivity saveActivity = this.saveActivity;
        androidx.activity.result.ActivityResultLauncher activityLauncher = this.launcher;
        Objects.requireNonNull(saveActivity);
        // Only a release on the right-hand drawable of the field opens the folder picker
        if (motionEvent.getAction() != MotionEvent.ACTION_UP || motionEvent.getRawX() < saveActivity.folderPathEdit.getRight() - saveActivity.folderPathEdit.getCompoundDrawables()[2].getBounds().width()) {
            return false;
        }
        activityLauncher.launch(new Intent(saveActivity, FolderPicker.class), null);
        // Returning true consumes the release so the field does not also handle it.
        return true;
    }

    public final SaveActivity saveActivity;

    public final androidx.activity.result.ActivityResultLauncher launcher;

    public SaveFolderTouchListener(SaveActivity saveActivity, androidx.activity.result.ActivityResultLauncher activityLauncher) {
        this.saveActivity = saveActivity;
        this.launcher = activityLauncher;
    }
}
