package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

/**
 * The path is fixed at construction and passed unchanged to PdfFiles.openInViewer. It is not
 * rebuilt from the activity's current folder and name.
 */
public final class OpenConvertedFileDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SaveActivity saveActivity = this.activity;
        String filePath = this.path;
        Objects.requireNonNull(saveActivity);
        app.util.PdfFiles.openInViewer(saveActivity, filePath);
    }

    public final SaveActivity activity;

    public final String path;

    public OpenConvertedFileDialogListener(SaveActivity saveActivity, String path) {
        this.activity = saveActivity;
        this.path = path;
    }
}
