/*
 * Dismisses the dialog on any button, which skips any OnCancelListener; one stateless instance is
 * shared.
 */
package app.listener;

import android.content.DialogInterface;

public final class DismissEditDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public static final DismissEditDialogListener instance = new DismissEditDialogListener();
}
