/*
 * Runs the conversion once the user agrees to overwrite an existing file, passing the stored
 * source and target paths to SaveActivity.convertFile.
 */
package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

public final class OverwriteSaveDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SaveActivity saveActivity = this.activity;
        String sourcePath = this.path, targetPath = this.name;
        saveActivity.convertFile(sourcePath, targetPath);
    }

    public final SaveActivity activity;

    public final String path;

    /**
     * name holds the full target path, not a bare file name; SaveButtonClickListener passes the
     * complete ".pdf" path here.
     */
    public final String name;

    public OverwriteSaveDialogListener(SaveActivity saveActivity, String path, String name) {
        this.activity = saveActivity;
        this.path = path;
        this.name = name;
    }
}
