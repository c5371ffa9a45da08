/*
 * Last step of both flows. With "activity_create" set, it builds a PDF from image URIs with one
 * scaled page per image; a document can instead be converted by the document SDK on a worker
 * thread. The saving flag blocks a second run while one is active. On success, either path records
 * savedFilePath, reveals the Open and Share buttons and offers a dialog to open or share. The
 * listeners are given this activity and read its public fields.
 */
package com.mivalin.topdf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pdftron.pdf.Convert;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.sdf.SDFDoc;
import com.pujdees.pdf.converter.pdfmaker.editor.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.install.DocumentTypes;
import app.listener.CancelDialogListener;
import app.listener.CancelSaveDialogListener;
import app.listener.OpenConvertedFileDialogListener;
import app.listener.OpenSavedFileClickListener;
import app.listener.OpenSavedFileDialogListener;
import app.listener.SaveActivityResultListener;
import app.listener.SaveButtonClickListener;
import app.listener.SaveFolderTouchListener;
import app.listener.ShareClickListener;
import app.listener.ShareConvertedFileDialogListener;
import app.listener.ShareSavedFileDialogListener;

public class SaveActivity extends AppCompatActivity {
    public boolean fromImages;
    public ArrayList<Uri> imageUris;
    public EditText fileNameEdit;
    public EditText folderPathEdit;
    public String folderPath;
    public String fileName;
    public boolean saving;
    public String savedFilePath;
    public Button openButton;
    public Button shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        Intent intent = getIntent();
        // Only when fromImages is false and "activity_convert" is true is the name taken from the
        // source file; otherwise the "fileName" extra is used.
        fromImages = intent.getBooleanExtra("activity_create", false);
        imageUris = intent.getParcelableArrayListExtra("uriList");
        fileNameEdit = findViewById(R.id.save_file_name);
        folderPathEdit = findViewById(R.id.save_folder_path);
        String name = intent.getStringExtra("fileName");
        if (!fromImages && intent.getBooleanExtra("activity_convert", false)) {
            name = app.util.PdfFiles.fileName(intent.getStringExtra("filePath"));
            // The extension is cut at the last dot, so "notes.v2.docx" becomes "notes.v2"; a name
            // whose only dot is its first character is kept whole.
            if (name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
        }
        fileNameEdit.setText(name);
        // Falls back to DocumentTypes.documentsPath when the defaultLocation preference is unset.
        folderPathEdit.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("defaultLocation", DocumentTypes.documentsPath));
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SaveActivityResultListener(this));
        folderPathEdit.setOnTouchListener(new SaveFolderTouchListener(this, launcher));
        findViewById(R.id.save_button).setOnClickListener(new SaveButtonClickListener(this, intent));
        openButton = findViewById(R.id.save_open_button);
        openButton.setOnClickListener(new OpenSavedFileClickListener(this));
        shareButton = findViewById(R.id.save_share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    public void saveImages(ArrayList<Uri> list) throws IOException {
        if (saving) {
            return;
        }
        saving = true;
        folderPath = folderPathEdit.getText().toString();
        // Adds a separator if missing, so "/storage/Docs" and the name "scan" give
        // "/storage/Docs/scan.pdf".
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }
        fileName = fileNameEdit.getText().toString();
        String path = folderPath + fileName + ".pdf";
        // PDFBox on Android needs its resource loader initialised with a context before documents
        // are built.
        PDFBoxResourceLoader.init(getApplicationContext());
        try (PDDocument document = new PDDocument()) {
            for (Uri uri : list) {
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // decodeStream returns null for data it cannot decode. Throwing here means no file
                // is written, because the document is saved only after every page is added.
                if (bitmap == null) {
                    throw new IOException("unreadable image " + uri);
                }
                PDRectangle box = PDRectangle.A4;
                PDPage page = new PDPage(box);
                document.addPage(page);
                PDImageXObject image = JPEGFactory.createFromImage(document, bitmap);
                // Fits each image inside an A4 page (about 595 x 842 points), enlarging small
                // images too, and centers it. A 1000 x 2000 image gets scale 0.421, size 421 x 842
                // and an x offset of about 87.
                float scale = Math.min(box.getWidth() / bitmap.getWidth(), box.getHeight() / bitmap.getHeight());
                float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    stream.drawImage(image, (box.getWidth() - w) / 2, (box.getHeight() - h) / 2, w, h);
                }
            }
            document.save(new File(path));
        }
        // Set only after the document has been written and closed.
        savedFilePath = path;
        saving = false;
        showSaved();
        new MaterialAlertDialogBuilder(this).setTitle(R.string.save_done)
                .setMessage(getString(R.string.save_saved_to) + path)
                .setPositiveButton(R.string.save_open, new OpenSavedFileDialogListener(this))
                .setNeutralButton(R.string.save_share, new ShareSavedFileDialogListener(this))
                .setNegativeButton(R.string.save_cancel, CancelSaveDialogListener.instance).show();
    }

    /**
     * Returns at once while another save or conversion is running; otherwise the PDF is written to
     * target.
     */
    public void convertFile(final String source, final String target) {
        if (saving) {
            return;
        }
        saving = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    PDFDoc doc = new PDFDoc();
                    // The document is closed in finally even when conversion or writing throws.
                    // Any exception is reduced to the failed flag, so its details are not passed
                    // on.
                    try {
                        Convert.FileToPdf(doc.a(), source);
                        doc.t(target, SDFDoc.a.REMOVE_UNUSED, null);
                    } finally {
                        doc.document.close();
                    }
                } catch (Exception e) {
                    error = e;
                }
                final boolean failed = error != null;
                // onConverted touches views and shows dialogs, so it is posted back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onConverted(target, failed);
                    }
                });
            }
        }).start();
    }

    void onConverted(String target, boolean failed) {
        // Cleared first, so another save or conversion can start whether this one failed or
        // succeeded.
        saving = false;
        if (failed) {
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            return;
        }
        savedFilePath = target;
        showSaved();
        new MaterialAlertDialogBuilder(this).setTitle(R.string.save_done)
                .setMessage(getString(R.string.save_saved_to) + target)
                .setPositiveButton(R.string.save_open, new OpenConvertedFileDialogListener(this, target))
                .setNeutralButton(R.string.save_share, new ShareConvertedFileDialogListener(this, target))
                .setNegativeButton(R.string.save_cancel, CancelDialogListener.instance).show();
    }

    private void showSaved() {
        openButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }
}
