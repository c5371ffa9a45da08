/*
 * Launches FolderPicker with "pickFiles" set and a prompt title through the activity's
 * filePickerLauncher, so the chosen file comes back as an activity result rather than to this
 * listener.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.ConvertToPDFActivity;

import java.util.Objects;

import lib.folderpicker.FolderPicker;

public final class PickFileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ConvertToPDFActivity convertToPDFActivity = this.activity;
        Objects.requireNonNull(convertToPDFActivity);
        Intent intent = new Intent(convertToPDFActivity, FolderPicker.class);
        intent.putExtra("pickFiles", true);
        intent.putExtra("title", "Select a document file to convert");
        // Passing null gives launch no extra options.
        convertToPDFActivity.filePickerLauncher.launch(intent, null);
    }

    public final ConvertToPDFActivity activity;

    public PickFileClickListener(ConvertToPDFActivity convertToPDFActivity) {
        this.activity = convertToPDFActivity;
    }
}
