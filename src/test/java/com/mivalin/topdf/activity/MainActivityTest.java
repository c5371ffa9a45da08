/*
 * Launches MainActivity under Robolectric and checks its menu, its back dialog and its
 * all-files-access dialog. launch and answer are also used by the other activity tests, which
 * start every flow from this screen. launch sets the app-op mode before setup, so the activity
 * sees it while being created. answer clicks a button of whichever AlertDialog was shown last, so
 * it has to follow the dialog it means to answer.
 */
package com.mivalin.topdf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.*;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.pujdees.pdf.converter.pdfmaker.editor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The launcher activity, with or without all-files access (app op 92). */
    static MainActivity launch(boolean access) {
        ShadowEnvironment.addExternalDir("ext");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92, app.getApplicationInfo().uid,
                app.getPackageName(), access ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Drains the main looper so work posted by the click has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void start() throws Exception {
        // NATIVE graphics mode makes draw produce real pixels; the qualifiers fix a 360x640 dp
        // screen at xhdpi, which is 720x1280 pixels.
        View decor = launch(true).getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(decor, shown);
        // Prints the collected texts so the screen's wording can be read in the test output.
        System.out.print(shown);
        for (String entry : new String[]{"Image to PDF", "Document to PDF", "Settings", "About"}) {
            // Passes when any shown text ends with the entry, since texts collects each text
            // followed by a newline.
            assertTrue(entry, shown.toString().contains(entry + "\n"));
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder is relative to the working directory, and mkdirs does nothing if it already
        // exists.
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so hidden texts are left
        // out.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof test in the loop condition makes leaf views loop zero times; the walk
        // visits a parent's text before its children, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = launch(true);
        int[] ids = {R.id.imageToPdf, R.id.docToPdf, R.id.settingsEntry, R.id.aboutEntry};
        Class<?>[] screens = {f.a.t.PickerActivity.class, ConvertToPDFActivity.class, SettingsActivity.class, AboutUs.class};
        for (int i = 0; i < 4; i++) {
            main.findViewById(ids[i]).performClick();
            // Each getNextStartedActivity removes the start it returns, so every iteration sees
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());
    }

    @Test
    public void backAsksAndYesLeaves() {
        MainActivity main = launch(true);
        main.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes in the exit dialog finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void allFilesDialogOpensSystemScreen() {
        MainActivity main = launch(false);
        // Without access the dialog is up right after launch, so Yes can be clicked at once.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", intent.getAction());
        // The settings intent names this app as a package: URI.
        assertEquals("package:" + main.getPackageName(), intent.getDataString());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        launch(true);
        // A second launch with access granted shows no new dialog, so the latest dialog is still
        // the dismissed one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
