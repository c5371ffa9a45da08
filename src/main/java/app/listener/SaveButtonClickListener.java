/*
 * Saves when the button is clicked: images go to saveImages, while a document from the launching
 * Intent's "filePath" extra is converted to folder/name.pdf. If that target exists, a dialog
 * offers rename, which only dismisses, or overwrite, which converts through
 * OverwriteSaveDialogListener; otherwise conversion starts at once.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivalin.topdf.activity.SaveActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.io.File;
import java.util.Objects;

public final class SaveButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SaveActivity saveActivity = this.activity;
        Intent intent = this.intent;
        Objects.requireNonNull(saveActivity);
        try {
            if (saveActivity.fromImages) {
                saveActivity.saveImages(saveActivity.imageUris);
            } else {
                String sourcePath = intent.getExtras().getString("filePath");
                // Folder "/d" and name "r" give "/d/r.pdf"; the "/" is added here, unlike the
                // dialog listeners that join folderPath and fileName directly.
                String targetPath = saveActivity.folderPathEdit.getText().toString() + "/" + saveActivity.fileNameEdit.getText().toString() + ".pdf";
                if (new File(targetPath).exists()) {
                    com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(saveActivity);
                    builder.setTitle(R.string.file_already_exist);
                    String message = saveActivity.getString(R.string.m1) + app.util.PdfFiles.fileName(targetPath) + " " + saveActivity.getString(R.string.m3);
                    builder.setMessage(message);
                    builder.setNegativeButton(R.string.action_rename, DismissSaveDialogListener.instance)
                    .setPositiveButton(R.string.action_overwrite, new OverwriteSaveDialogListener(saveActivity, sourcePath, targetPath)).show();
                } else {
                    saveActivity.convertFile(sourcePath, targetPath);
                }
            }
        } catch (Exception unused) {
            // Exceptions raised here, such as missing extras, clear saving and show a short toast;
            // errors later from the dialog's buttons do not pass through this catch.
            saveActivity.saving = false;
            Toast.makeText(saveActivity, "Error!", Toast.LENGTH_SHORT).show();
        }
    }

    public final SaveActivity activity;

    public final Intent intent;

    public SaveButtonClickListener(SaveActivity saveActivity, Intent intent) {
        this.activity = saveActivity;
        this.intent = intent;
    }
}
