package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

public final class CancelSaveDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Static field read; the value is not used
        int value = SaveActivity.defaultValue;
        // cancel(), unlike dismiss(), also fires any OnCancelListener set on the dialog.
        dialogInterface.cancel();
    }

    public static final CancelSaveDialogListener instance = new CancelSaveDialogListener();
}
