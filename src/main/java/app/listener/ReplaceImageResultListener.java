package app.listener;

import android.net.Uri;
import android.widget.Toast;

import com.mivalin.topdf.activity.EditActivity;

import java.util.Objects;

public final class ReplaceImageResultListener implements c.a.e.b_2 {
    @Override
    public final void onActivityResult(Object object) {
        EditActivity editActivity = this.activity;
        c.a.e.a result = (c.a.e.a) object;
        Objects.requireNonNull(editActivity);
        // Acts only on e_4 727 with non-null f. A missing "position" defaults to 1.
        if (result.f != null && result.e_4 == 727) {
            Uri uri = Uri.parse(result.f.getStringExtra("h"));
            int position = result.f.getIntExtra("position", 1);
            // An out-of-range position makes set throw before anything changes, and the error is
            // shown in a toast.
            try {
                editActivity.uriCopy.set(position, uri);
                editActivity.pagerAdapter.g();
                editActivity.imagePager.setAdapter(editActivity.pagerAdapter);
                // This comes after setAdapter so the pager lands on the replaced page.
                editActivity.imagePager.setCurrentItem(position);
            } catch (Exception exception) {
                Toast.makeText(editActivity, "a " + exception, 0).show();
            }
        }
    }

    public final EditActivity activity;

    public ReplaceImageResultListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
