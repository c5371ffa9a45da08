/*
 * Stores a folder picked elsewhere as the default save location: on RESULT_OK with data, the
 * "data" extra is written under "defaultLocation" and shown as locationPreference's summary. Both
 * static fields of SettingsActivity must be set before a result arrives.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.mivalin.topdf.activity.SettingsActivity;

public final class FolderSettingResultListener implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                String pickedPath = intent.getStringExtra("data");
                // commit writes synchronously, so the value is stored before the summary changes.
                SettingsActivity.sharedPreferences.edit().putString("defaultLocation", pickedPath).commit();
                SettingsActivity.locationPreference.setSummary(pickedPath);
            }
        }
    }

    public static final FolderSettingResultListener instance = new FolderSettingResultListener();
}
