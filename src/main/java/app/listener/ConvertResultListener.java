/*
 * Takes the result of a file pick, checks the picked path's extension against
 * DocumentTypes.documentExtensions, and on a match fills the convert screen with the path, a green
 * status, a type icon, the name and a readable size, then enables saveButton and confirms with a
 * toast. An unsupported extension turns fileChosen back off and shows a long toast naming it. Only
 * the ConvertToPDFActivity given to the constructor is read or written.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.mivalin.topdf.activity.ConvertToPDFActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import app.install.DocumentTypes;

import java.io.File;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Objects;

public final class ConvertResultListener implements androidx.activity.result.ActivityResultCallback {
    @Override
    public final void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        Objects.requireNonNull(this.activity);
        // Nothing changes unless the code is RESULT_OK and the data is non-null. In those cases
        // even fileChosen is left as it was.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                // fileChosen is set before the type check and reset to false further down when the
                // extension is rejected.
                this.activity.fileChosen = true;
                String pickedPath = intent.getStringExtra("data");
                String extension = null;
                if (pickedPath != null) {
                    // With no dot, lastIndexOf returns -1 and substring throws; this catch
                    // swallows any such failure and leaves extension null for the check below.
                    try {
                        String fileName = app.util.PdfFiles.fileName(pickedPath);
                        if (fileName.lastIndexOf('.') < fileName.length()) {
                            // The substring starts at the last dot, so "a.b.docx" yields ".docx"
                            // with the dot kept, and the contains check compares that dotted
                            // string by equals.
                            extension = fileName.substring(fileName.lastIndexOf('.'));
                        }
                    } catch (Exception unused) {
                    }
                }
                ArrayList<String> arrayList = DocumentTypes.documentExtensions;
                if (arrayList.contains(extension)) {
                    this.activity.filePathEdit.setText(pickedPath);
                    long length = Integer.parseInt(String.valueOf(new File(pickedPath).length()));
                    ConvertToPDFActivity convertToPDFActivity = this.activity;
                    convertToPDFActivity.fileStatusText.setText(R.string.convert_file_added);
                    convertToPDFActivity.fileStatusText.setTextColor(Color.GREEN);
                    // The icon depends only on the extension's position in the list: entries 1 and
                    // 2 pick msword_icon, 3 and 4 msexcel_icon, and any other match, entry 0
                    // included, mspowerpoint_icon.
                    if (!extension.equals(arrayList.get(1)) && !extension.equals(arrayList.get(2))) {
                        if (extension.equals(arrayList.get(3)) || extension.equals(arrayList.get(4))) {
                            convertToPDFActivity.fileIcon.setImageResource(R.drawable.msexcel_icon);
                        } else {
                            convertToPDFActivity.fileIcon.setImageResource(R.drawable.mspowerpoint_icon);
                        }
                    } else {
                        convertToPDFActivity.fileIcon.setImageResource(R.drawable.msword_icon);
                    }
                    this.activity.fileNameText.setText(app.util.PdfFiles.fileName(pickedPath));
                    String sizeText;
                    // Sizes from -999 to 999 bytes print as a whole number, e.g. 512 gives "512
                    // B".
                    if (-1000L >= length || length >= 1000L) {
                        // Scale down by 1000 per unit step, then print one decimal
                        StringCharacterIterator units = new StringCharacterIterator("kMGTPE");
                        // The 999950 bound keeps the printed value below 999.95 so one decimal
                        // never reads 1000.0: 999950 drops to 999 with units on 'M' and prints
                        // "1.0 MB", 1234567 becomes 1234 and prints "1.2 MB", and 5000 stays on
                        // 'k' and prints "5.0 kB".
                        while (length <= -999950L || length >= 999950L) {
                            length /= 1000L;
                            units.next();
                        }
                        sizeText = String.format("%.1f %cB", length / 1000.0, units.current());
                    } else {
                        sizeText = length + " B";
                    }
                    this.activity.fileSizeText.setText(sizeText);
                    this.activity.saveButton.setEnabled(true);
                    Toast.makeText(this.activity, this.activity.getString(R.string.add_file_successfully) + " " + app.util.PdfFiles.fileName(pickedPath), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached for any extension not in the list, including null; the toast appends the
                // extension straight after the message text.
                this.activity.fileChosen = false;
                Toast.makeText(this.activity, this.activity.getString(R.string.unsupport_type) + extension, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final ConvertToPDFActivity activity;

    public ConvertResultListener(ConvertToPDFActivity convertToPDFActivity) {
        this.activity = convertToPDFActivity;
    }
}
