package app.listener;

import android.view.View;

import com.mivalin.topdf.activity.EditActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.util.Objects;

/**
 * Asks before leaving the editor. "No" reuses the shared dismiss listener; only "yes" reaches
 * confirmBack with the dialog and button.
 */
public final class ConfirmBackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EditActivity editActivity = this.activity;
        Objects.requireNonNull(editActivity);
        e.h.a.b.o.b_2 builder = new e.h.a.b.o.b_2(editActivity);
        builder.p(R.string.confirm_back_title);
        builder.m(R.string.confirm_back_msg);
        builder.o(R.string.no_str, DismissEditDialogListener.instance);
        builder.n(R.string.yes_str, (dialog, which) -> editActivity.confirmBack(dialog, which));
        builder.l();
    }

    public final EditActivity activity;

    public ConfirmBackClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
