package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class ShareConvertedFileDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SaveActivity saveActivity = this.activity;
        Objects.requireNonNull(saveActivity);
        // The path is fixed at construction and passed to PdfFiles.share, the same call
        // ShareClickListener makes with savedFilePath.
        app.util.PdfFiles.share(saveActivity, this.path);
    }

    public final SaveActivity activity;

    public final String path;

    public ShareConvertedFileDialogListener(SaveActivity saveActivity, String path) {
        this.activity = saveActivity;
        this.path = path;
    }
}
