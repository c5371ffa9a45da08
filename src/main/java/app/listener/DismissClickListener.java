/*
 * Dialog button listener that closes the dialog whichever button was pressed; it holds no state,
 * so one shared instance serves every caller.
 */
package app.listener;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public static final DismissClickListener INSTANCE = new DismissClickListener();

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
