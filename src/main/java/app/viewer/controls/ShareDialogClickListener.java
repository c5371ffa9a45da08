/*
 * Shares the file at path when a button of the dialog is clicked; which button was pressed is not
 * checked.
 */
package app.viewer.controls;

import android.content.Context;
import android.content.DialogInterface;

import app.viewer.utils.ViewUtils;

public class ShareDialogClickListener implements DialogInterface.OnClickListener {

    public final ViewerTabFragment fragment;
    public final String path;

    public ShareDialogClickListener(ViewerTabFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = fragment.getContext();
        // getContext() returns null once the fragment is detached, so nothing is shared then.
        if (context == null) {
            return;
        }

        ViewUtils.shareFile(context, path);
    }
}
