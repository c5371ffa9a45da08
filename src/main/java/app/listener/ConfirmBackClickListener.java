/*
 * Asks for confirmation before leaving the edit screen: a click builds an alert with the
 * confirm-back title and message, where No only dismisses it and Yes hands the dialog and button
 * index to EditActivity.confirmBack.
 */
package app.listener;

import android.view.View;

import com.mivalin.topdf.activity.EditActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.util.Objects;

public final class ConfirmBackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EditActivity editActivity = this.activity;
        Objects.requireNonNull(editActivity);
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(editActivity);
        builder.setTitle(R.string.confirm_back_title);
        builder.setMessage(R.string.confirm_back_msg);
        builder.setNegativeButton(R.string.no_str, DismissEditDialogListener.instance);
        // The lambda captures the local editActivity, so confirmBack runs on the activity this
        // listener was built with.
        builder.setPositiveButton(R.string.yes_str, (dialog, which) -> editActivity.confirmBack(dialog, which));
        builder.show();
    }

    public final EditActivity activity;

    public ConfirmBackClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
