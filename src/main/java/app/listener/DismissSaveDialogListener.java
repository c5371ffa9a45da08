package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

public final class DismissSaveDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Static field read; the value is not used
        int value = SaveActivity.defaultValue;
        // dismiss() closes the dialog without firing any OnCancelListener.
        dialogInterface.dismiss();
    }

    public static final DismissSaveDialogListener instance = new DismissSaveDialogListener();
}
