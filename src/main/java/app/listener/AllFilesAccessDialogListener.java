/*
 * Sends the user from a dialog button to the system settings screen for this app's
 * all-files-access permission, naming the app by a URI built from its package name, then dismisses
 * the dialog.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivalin.topdf.activity.MainActivity;

import java.util.Objects;

public final class AllFilesAccessDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        // The URI has the form package:<name> and carries no fragment.
        intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
        mainActivity.startActivity(intent);
        dialogInterface.dismiss();
    }

    public final MainActivity activity;

    public AllFilesAccessDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
