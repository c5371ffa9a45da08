package com.mivalin.topdf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.pujdees.pdf.converter.pdfmaker.editor.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import lib.folderpicker.FolderPicker;

@RunWith(RobolectricTestRunner.class)
public class ConvertToPDFActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && (i == 0 || !done.getAsBoolean()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    File office(String name, String body, String to) throws Exception {
        File src = tmp.newFile(name);
        Files.write(src.toPath(), body.getBytes("UTF-8"));
        new ProcessBuilder("soffice", "-env:UserInstallation=" + tmp.getRoot().toPath().resolve("lo").toUri(), "--headless",
                "--convert-to", to, "--outdir", tmp.getRoot().getPath(), src.getPath()).inheritIO().start().waitFor();
        return new File(tmp.getRoot(), name.replaceAll("\\..*", ".") + to);
    }

    ConvertToPDFActivity pick(File file) {
        ShadowEnvironment.addExternalDir("ext");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.docToPdf).performClick();
        ConvertToPDFActivity a = Robolectric.buildActivity(ConvertToPDFActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertFalse(a.saveButton.isEnabled());
        a.findViewById(R.id.convert_pick_button).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FolderPicker.class.getName(), req.intent.getComponent().getClassName());
        assertTrue(req.intent.getBooleanExtra("pickFiles", false));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("data", file.getPath()));
        return a;
    }

    SaveActivity save(Intent intent, File folder) {
        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        s.folderPathEdit.setText(folder.getPath());
        s.findViewById(R.id.save_button).performClick();
        return s;
    }

    static String text(File pdf) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    public void convertsWordExcelAndPowerPointFromMainScreen() throws Exception {
        String ns = " xmlns:%1$s=\"urn:oasis:names:tc:opendocument:xmlns:%2$s:1.0\"";
        File[] files = {office("w.txt", "Hello words", "docx"), office("x.csv", "Apples,42", "xlsx"),
                office("p.fodp", "<?xml version=\"1.0\"?><office:document" + String.format(ns, "office", "office") + String.format(ns, "draw", "drawing")
                        + String.format(ns, "text", "text") + String.format(ns, "svg", "svg-compatible")
                        + " office:mimetype=\"application/vnd.oasis.opendocument.presentation\"><office:body><office:presentation><draw:page>"
                        + "<draw:frame svg:width=\"20cm\" svg:height=\"3cm\"><draw:text-box><text:p>Slide words</text:p></draw:text-box>"
                        + "</draw:frame></draw:page></office:presentation></office:body></office:document>", "pptx")};
        int[] icons = {R.drawable.msword_icon, R.drawable.msexcel_icon, R.drawable.mspowerpoint_icon};
        String[] words = {"Hello words", "Apples", "Slide words"};
        File out = tmp.newFolder("out");
        for (int i = 0; i < 3; i++) {
            ConvertToPDFActivity a = pick(files[i]);
            assertTrue(a.fileChosen && a.saveButton.isEnabled());
            assertEquals(icons[i], shadowOf(a.fileIcon.getDrawable()).getCreatedFromResId());
            assertEquals(files[i].getName(), a.fileNameText.getText().toString());
            assertTrue(a.fileSizeText.getText().toString().matches("\\d+[.,]\\d kB"));
            a.saveButton.performClick();
            SaveActivity s = save(shadowOf(a).getNextStartedActivity(), out);
            await(() -> !s.saving);
            File pdf = new File(out, files[i].getName().replaceAll("\\..*", ".pdf"));
            assertEquals(pdf.getPath(), s.savedFilePath);
            PDFBoxResourceLoader.init(s);
            assertTrue(text(pdf).contains(words[i]));
        }
    }

    @Test
    public void refusesOtherFilesAndNamesWithoutExtension() throws Exception {
        for (String name : new String[] {"notes.txt", "README"}) {
            ConvertToPDFActivity a = pick(tmp.newFile(name));
            assertFalse(a.fileChosen || a.saveButton.isEnabled());
            assertEquals(a.getString(R.string.unsupport_type) + (name.contains(".") ? ".txt" : "null"), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void existingTargetAsksThenRenameKeepsItAndOverwriteReplacesIt() throws Exception {
        File docx = office("w.txt", "Fresh text", "docx"), out = tmp.newFolder("out"), old = new File(out, "w.pdf");
        Files.write(old.toPath(), "old".getBytes());
        SaveActivity s = save(new Intent().putExtra("activity_convert", true).putExtra("filePath", docx.getPath()), out);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertEquals("old", new String(Files.readAllBytes(old.toPath())));
        s.findViewById(R.id.save_button).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !s.saving);
        PDFBoxResourceLoader.init(s);
        assertTrue(text(old).contains("Fresh text"));
    }
}
