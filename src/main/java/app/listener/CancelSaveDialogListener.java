/*
 * Cancels the save-flow dialog on any button, which also fires any OnCancelListener the dialog
 * has.
 */
package app.listener;

import android.content.DialogInterface;

public final class CancelSaveDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    public static final CancelSaveDialogListener instance = new CancelSaveDialogListener();
}
