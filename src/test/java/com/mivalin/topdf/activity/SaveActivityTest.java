/*
 * Runs the save screen under Robolectric. One test goes from MainActivity's Image to PDF through
 * the picker and preview to SaveActivity, writes a three-page PDF into a picked folder and reads
 * it back with pdfbox-android. It then shares and opens that PDF from the done dialog. The other
 * test builds SaveActivity straight from an intent and checks that failed saves show a toast,
 * write no file and still allow a later save to succeed.
 */
package com.mivalin.topdf.activity;

import static com.mivalin.topdf.activity.ConvertToPDFActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.pujdees.pdf.converter.pdfmaker.editor.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.install.DocumentTypes;
import app.viewer.controls.ViewerTabFragment;
import f.a.t.PickerActivity;
import lib.folderpicker.FolderPicker;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Uri image(int w, int h) throws Exception {
        // The name is WxH.png and newFile throws if it already exists, so one test cannot ask for
        // the same size twice.
        File f = tmp.newFile(w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void savesPickedImagesInOrderThenSharesAndOpensThePdf() throws Exception {
        ShadowEnvironment.addExternalDir("ext");
        // Built directly rather than through launch, so no all-files-access mode is set first.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.imageToPdf).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ClipData clip = ClipData.newRawUri("", image(60, 30));
        clip.addItem(new ClipData.Item(image(30, 60)));
        // The widths 60, 30 and 40 all differ, so each page's image width shows the order in which
        // the pages were saved.
        clip.addItem(new ClipData.Item(image(40, 40)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.saveButton).performClick();
        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // With no folder given, the field starts at the documents path.
        assertEquals(DocumentTypes.documentsPath, s.folderPathEdit.getText().toString());

        // A lone ACTION_UP at x = getRight() - 1, y = 5, with no ACTION_DOWN before it, is
        // expected to open FolderPicker.
        s.folderPathEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, s.folderPathEdit.getRight() - 1, 5, 0));
        ShadowActivity.IntentForResult req = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(FolderPicker.class.getName(), req.intent.getComponent().getClassName());
        File folder = tmp.newFolder("out");
        // The picker's answer carries the folder path in extra "data".
        shadowOf(s).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("data", folder.getPath()));
        s.findViewById(R.id.save_button).performClick();

        // The PDF is named after whatever the file name field holds, plus .pdf.
        File pdf = new File(folder, s.fileNameEdit.getText() + ".pdf");
        assertEquals(pdf.getPath(), s.savedFilePath);
        // pdfbox-android has to be given a Context before it loads documents.
        PDFBoxResourceLoader.init(s);
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
            for (int i = 0; i < 3; i++) {
                PDResources r = doc.getPage(i).getResources();
                // Takes the first XObject of each page as that page's image and expects the widths
                // in pick order.
                assertEquals(new int[] {60, 30, 40}[i], ((PDImageXObject) r.getXObject(r.getXObjectNames().iterator().next())).getWidth());
            }
        }

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The neutral button of the done dialog starts a chooser.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The shared stream is a content URI, not a file path, and its last segment is the PDF's
        // name.
        assertEquals(pdf.getName(), shared.getLastPathSegment());

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ViewerTabFragment viewer = (ViewerTabFragment) s.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits through await until the viewer has loaded a document, then expects page 1 of 3.
        await(() -> viewer.pdfViewCtrl.getDoc() != null);
        assertEquals("1 / 3", viewer.pageIndicator.textView.getText().toString());
    }

    @Test
    public void failedSaveShowsErrorAndAllowsANewSave() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(image(20, 20));
        // Supplies directly the extras that the preview would otherwise send: the file name and
        // the page list.
        Intent intent = new Intent().putExtra("activity_create", true).putExtra("fileName", "doc").putParcelableArrayListExtra("uriList", uris);
        File folder = tmp.newFolder("out"), pdf = new File(folder, "doc.pdf");
        // commit writes at once, so the stored folder is there before SaveActivity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("defaultLocation", folder.getPath()).commit();
        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        assertEquals(folder.getPath(), s.folderPathEdit.getText().toString());
        s.folderPathEdit.setText(new File(folder, "missing").getPath());
        s.findViewById(R.id.save_button).performClick();
        // Saving into a folder that does not exist shows "Error!".
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());

        s.folderPathEdit.setText(folder.getPath());
        s.imageUris.add(Uri.fromFile(new File(folder, "gone.png")));
        s.findViewById(R.id.save_button).performClick();
        // A missing image makes the save fail again: only the count of toasts is checked, not
        // their text, and no PDF may appear.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(pdf.exists());

        s.imageUris.remove(1);
        s.findViewById(R.id.save_button).performClick();
        assertTrue(pdf.isFile());
        // Once the bad URI is removed, the same screen saves successfully and records the path.
        assertEquals(pdf.getPath(), s.savedFilePath);
    }
}
