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

import c.p.c.j0;
import c.p.c.z;
import c.u.f_2;
import c.u.i_2;
import c.u.j_2;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import app.install.DocumentTypes;
import app.listener.FolderPreferenceClickListener;
import app.listener.FolderSettingResultListener;

public class SettingsActivity extends c.b.c.l {
    /**
     * Static, so shared across instances; null until onCreate runs.
     */
    public static SharedPreferences sharedPreferences;
    public static Preference locationPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Skipped when restoring saved state, so a second SettingsFragment is not placed on
        // R.id.settings.
        if (savedInstanceState == null) {
            z supportFragmentManager = getSupportFragmentManager();
            j0 backStackTransaction = new c.p.c.d_2(supportFragmentManager);
            backStackTransaction.g(R.id.settings, new SettingsFragment());
            backStackTransaction.c();
        }
        c.b.c.a supportActionBar = e();
        if (supportActionBar != null) {
            supportActionBar.n(true);
        }
    }

    @Override
    public boolean i() {
        onBackPressed();
        return true;
    }

    public static class SettingsFragment extends f_2 {
        public static final int DEFAULT_VALUE = 0;
        public c.a.e.c_2<Intent> activityLauncher = this.registerForActivityResult(new c.a.e.f.c_2(), FolderSettingResultListener.INSTANCE);
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void q(Bundle savedInstanceState, String rootKey) {

            j_2 preferenceManager = this.f;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context prefContext = requireContext();
            // Held true only while the XML is inflated and the editor is flushed; cleared below.
            preferenceManager.e = true;
            i_2 inflater = new i_2(prefContext, preferenceManager);
            XmlResourceParser parser = prefContext.getResources().getXml(R.xml.root_preferences);
            Preference inflatedRoot;
            try {
                inflatedRoot = inflater.c(parser, null);
            } finally {
                parser.close();
            }
            PreferenceScreen preferenceScreen = (PreferenceScreen) inflatedRoot;
            Preference result = preferenceScreen;
            result.o(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;
            if (rootKey != null) {
                result = preferenceScreen.H(rootKey);
                // Also rejects a rootKey matching no preference, since null fails instanceof.
                if (!(result instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen root = (PreferenceScreen) result;
            j_2 preferenceManager2 = this.f;
            PreferenceGroup oldRoot = preferenceManager2.g;
            boolean laidOut = true;
            // Reassigning the same root changes nothing, so no refresh is queued.
            if (root != oldRoot) {
                if (oldRoot != null) {
                    oldRoot.s();
                }
                preferenceManager2.g = root;
            } else {
                laidOut = false;
            }
            // A null root is still stored but never queues a refresh.
            if (laidOut && root != null) {
                h = true;
                // The hasMessages check keeps at most one message 1 pending.
                if (this.i && !k.hasMessages(1)) {
                    k.obtainMessage(1).sendToTarget();
                }
            }
            locationPreference = f("defaultLocation");
            if (locationPreference != null) {
                // Falls back to DocumentTypes.documentsPath when nothing is stored under
                // "defaultLocation".
                locationPreference.E(sharedPreferences.getString("defaultLocation", DocumentTypes.documentsPath));
                locationPreference.i = new FolderPreferenceClickListener(SettingsFragment.this);
            }

        }
    }

}
