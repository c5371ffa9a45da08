/*
 * Starts SaveActivity from the convert screen, flagging the request with "activity_convert" and
 * passing the text of filePathEdit as "filePath".
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivalin.topdf.activity.ConvertToPDFActivity;
import com.mivalin.topdf.activity.SaveActivity;

import java.util.Objects;

public final class ConvertClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ConvertToPDFActivity convertToPDFActivity = this.activity;
        Objects.requireNonNull(convertToPDFActivity);
        // Any exception while building or starting the Intent is caught and shown as the long "No
        // file selected!" toast, so nothing is thrown back to the view.
        try {
            Intent intent = new Intent(convertToPDFActivity, SaveActivity.class);
            intent.putExtra("activity_convert", true);
            intent.putExtra("filePath", convertToPDFActivity.filePathEdit.getText().toString());
            convertToPDFActivity.startActivity(intent);
        } catch (Exception unused) {
            Toast.makeText(convertToPDFActivity, "No file selected!", Toast.LENGTH_LONG).show();
        }
    }

    public final ConvertToPDFActivity activity;

    public ConvertClickListener(ConvertToPDFActivity convertToPDFActivity) {
        this.activity = convertToPDFActivity;
    }
}
