/*
 * On cancel of the dialog it is attached to, dismisses the fragment's progressDialog if it is
 * showing, then calls handleOpenError(4) whether or not a progress dialog exists.
 */
package app.viewer.controls;

import android.content.DialogInterface;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {

    public final ViewerTabFragment fragment;

    public ProgressCancelListener(ViewerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.handleOpenError(4);
    }
}
