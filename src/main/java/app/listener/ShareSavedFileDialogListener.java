/*
 * Shares the saved PDF when the dialog button is pressed.
 */
package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

public final class ShareSavedFileDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SaveActivity saveActivity = this.activity;
        // The path joins folderPath, fileName and ".pdf" with no separator, so folderPath must end
        // with one, as in OpenSavedFileDialogListener.
        app.util.PdfFiles.share(saveActivity, saveActivity.folderPath + saveActivity.fileName + ".pdf");
    }

    public final SaveActivity activity;

    public ShareSavedFileDialogListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
