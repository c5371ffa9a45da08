/*
 * Checks the default-save-folder setting reached from MainActivity's settings entry. shown reads
 * the summary of SettingsActivity's static locationPreference, so it reflects whichever settings
 * screen was set up last. The second test picks a folder in FolderPicker by view index and returns
 * the picker's result to SettingsActivity. It then expects the folder to be shown, stored under
 * defaultLocation, and shown again after the activity is recreated.
 */
package com.mivalin.topdf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.io.File;
import app.install.DocumentTypes;
import lib.folderpicker.FolderPicker;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static SettingsActivity open() {
        MainActivity main = MainActivityTest.launch(true);
        main.findViewById(com.pujdees.pdf.converter.pdfmaker.editor.R.id.settingsEntry).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String shown() {
        return SettingsActivity.locationPreference.getSummary().toString();
    }

    @Test
    public void noStoredFolderShowsDocumentsPath() {
        open();
        // Without a stored folder, the summary falls back to the documents path.
        assertEquals(DocumentTypes.documentsPath, shown());
    }

    @Test
    public void pickedFolderIsStoredAndShown() throws Exception {
        String chosen = tmp.newFolder("pdfs").getPath();
        SettingsActivity settings = open();
        SettingsActivity.locationPreference.performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        FolderPicker picker = Robolectric.buildActivity(FolderPicker.class,
                new Intent(pick).putExtra("location", tmp.getRoot().getPath())).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(3)).performItemClick(null, 1, 1);
        root.getChildAt(2).performClick();
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(chosen, shown());
        assertEquals(chosen, SettingsActivity.sharedPreferences.getString("defaultLocation", null));
        // Clearing the static reference makes the recreated activity fetch the preferences again,
        // so the summary it shows must come from what was stored.
        SettingsActivity.sharedPreferences = null;
        settings.recreate();
        // Runs the recreation queued on the main looper before the summary is read again.
        shadowOf(settings.getMainLooper()).idle();
        assertEquals(chosen, shown());
    }
}
