/*
 * Opens the AboutUs screen from the main screen when the bound view is clicked, using an explicit
 * Intent built from the MainActivity given to the constructor.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.AboutUs;
import com.mivalin.topdf.activity.MainActivity;

import java.util.Objects;

public final class OpenAboutClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, AboutUs.class));
    }

    public final MainActivity activity;

    public OpenAboutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
