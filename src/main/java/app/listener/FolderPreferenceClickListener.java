/*
 * Opens the FolderPicker screen when the preference is tapped, launching it through the fragment's
 * activityLauncher so the chosen folder returns as an activity result.
 */
package app.listener;

import android.content.Intent;

import androidx.preference.Preference;

import com.mivalin.topdf.activity.SettingsActivity;

import java.util.Objects;

import lib.folderpicker.FolderPicker;

public final class FolderPreferenceClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.activity;
        Objects.requireNonNull(settingsFragment);
        Intent intent = new Intent(settingsFragment.getContext(), FolderPicker.class);
        settingsFragment.activityLauncher.launch(intent, null);
        // Returning false reports the click to the preference framework as not handled.
        return false;
    }

    public final SettingsActivity.SettingsFragment activity;

    public FolderPreferenceClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.activity = settingsFragment;
    }
}
