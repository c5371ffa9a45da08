package app.listener;

import android.content.Intent;

import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class SaveActivityResultListener implements c.a.e.b_2 {
    @Override
    public final void onActivityResult(Object result) {
        c.a.e.a activityResult = (c.a.e.a) result;
        Objects.requireNonNull(this.activity);
        if (activityResult.e_4 == -1) {
            Intent data = activityResult.f;
            // A missing intent or "data" extra gives null, and setText(null) leaves the field
            // empty instead of keeping the old folder.
            String folder = data != null ? data.getStringExtra("data") : null;
            this.activity.folderPathEdit.setText(folder);
        }
    }

    public final SaveActivity activity;

    public SaveActivityResultListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
