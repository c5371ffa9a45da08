package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.EditActivity;

public final class DismissEditDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Static field read; the value is not used
        int value = EditActivity.defaultCode;
        // dismiss() closes the dialog without firing any OnCancelListener.
        dialogInterface.dismiss();
    }

    public static final DismissEditDialogListener instance = new DismissEditDialogListener();
}
