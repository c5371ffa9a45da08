package app.listener;

import android.content.Intent;

import com.mivalin.topdf.activity.SettingsActivity;

public final class FolderSettingResultListener implements c.a.e.b_2 {
    @Override
    public final void onActivityResult(Object result) {
        c.a.e.a activityResult = (c.a.e.a) result;
        // Static field read; the value is not used
        int value = SettingsActivity.SettingsFragment.initialValue;
        if (activityResult.e_4 == -1) {
            Intent intent = activityResult.f;
            if (intent != null) {
                String stringExtra = intent.getStringExtra("data");
                // commit() writes synchronously, so the stored location exists before the
                // preference is updated. A null "data" is stored as is.
                SettingsActivity.sharedPreferences.edit().putString("defaultLocation", stringExtra).commit();
                SettingsActivity.locationPreference.E(stringExtra);
            }
        }
    }

    public static final FolderSettingResultListener instance = new FolderSettingResultListener();
}
