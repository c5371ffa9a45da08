/*
 * Hosts a settings screen that loads the root preference hierarchy into a fragment and wires up
 * the default-location preference. The activity keeps the default shared preferences and the
 * location preference in static fields, which the fragment fills and reads. sharedPreferences must
 * be set before the fragment builds its preferences. Clicking the location preference hands off to
 * a folder click listener, and results of activities it launches go to a shared result listener.
 */
package com.mivalin.topdf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import app.install.DocumentTypes;
import app.listener.FolderPreferenceClickListener;
import app.listener.FolderSettingResultListener;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static so the nested fragment can read it; null until the first onCreate runs.
     */
    public static SharedPreferences sharedPreferences;
    public static Preference locationPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which already runs a restored SettingsFragment's setup.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Add the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and replacing again would create a duplicate.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment());
            transaction.commit();
        }
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        /**
         * Registered as a field initializer because a result launcher must be registered before
         * the fragment starts.
         */
        public androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), FolderSettingResultListener.instance);
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            locationPreference = findPreference("defaultLocation");
            if (locationPreference != null) {
                // Shows the saved folder, or DocumentTypes.documentsPath when none is stored.
                locationPreference.setSummary(sharedPreferences.getString("defaultLocation", DocumentTypes.documentsPath));
                locationPreference.setOnPreferenceClickListener(new FolderPreferenceClickListener(SettingsFragment.this));
            }

        }
    }

}
