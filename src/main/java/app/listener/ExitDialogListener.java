/*
 * Closes the main screen from a dialog button with finishAndRemoveTask, which ends the activity
 * and also removes its task from the recent-tasks list.
 */
package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        mainActivity.finishAndRemoveTask();
    }

    public final MainActivity activity;

    public ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
