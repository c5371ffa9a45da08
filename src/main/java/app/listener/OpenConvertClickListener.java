/*
 * Starts ConvertToPDFActivity on top of the main screen when the bound view is clicked, using an
 * explicit Intent from the stored MainActivity with no extras attached.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.ConvertToPDFActivity;
import com.mivalin.topdf.activity.MainActivity;

import java.util.Objects;

public final class OpenConvertClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, ConvertToPDFActivity.class));
    }

    public final MainActivity activity;

    public OpenConvertClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
