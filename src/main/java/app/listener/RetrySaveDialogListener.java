package app.listener;

import android.content.DialogInterface;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class RetrySaveDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SaveActivity saveActivity = this.activity;
        Objects.requireNonNull(saveActivity);
        // The path is fixed at construction and passed to c.z.f_2.u, the same call
        // ShareClickListener makes with savedFilePath.
        c.z.f_2.u(saveActivity, this.path);
    }

    public final SaveActivity activity;

    public final String path;

    public RetrySaveDialogListener(SaveActivity saveActivity, String path) {
        this.activity = saveActivity;
        this.path = path;
    }
}
