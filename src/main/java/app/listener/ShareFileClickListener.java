package app.listener;

import android.view.View;
import android.widget.Toast;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class ShareFileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SaveActivity saveActivity = this.activity;
        Objects.requireNonNull(saveActivity);
        try {
            // Passes savedFilePath to c.z.f_2.s. Any exception is caught and shown briefly with
            // its text.
            c.z.f_2.s(saveActivity, saveActivity.savedFilePath);
        } catch (Exception exception) {
            Toast.makeText(saveActivity, "Error! " + exception, 0).show();
        }
    }

    public final SaveActivity activity;

    public ShareFileClickListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
