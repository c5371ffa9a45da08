/*
 * Puts a returned image in place of one page of the edit screen: the "h" extra is parsed as a Uri
 * and stored in uriCopy at the returned position, then the pager is refreshed and moved to that
 * page.
 */
package app.listener;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.mivalin.topdf.activity.EditActivity;

import java.util.Objects;

public final class ReplaceImageResultListener implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object object) {
        EditActivity editActivity = this.activity;
        ActivityResult result = (ActivityResult) object;
        Objects.requireNonNull(editActivity);
        // Acts only on code 727 with non-null data. A missing "position" defaults to 1.
        if (result.getData() != null && result.getResultCode() == 727) {
            Uri uri = Uri.parse(result.getData().getStringExtra("h"));
            int position = result.getData().getIntExtra("position", 1);
            try {
                // An out-of-range position, say 5 when uriCopy holds 3 items, makes set throw, and
                // the catch shows the exception in a toast instead.
                editActivity.uriCopy.set(position, uri);
                editActivity.pagerAdapter.notifyDataSetChanged();
                editActivity.imagePager.setAdapter(editActivity.pagerAdapter);
                // setCurrentItem comes after setAdapter so the replaced page is the one left
                // showing.
                editActivity.imagePager.setCurrentItem(position);
            } catch (Exception exception) {
                Toast.makeText(editActivity, "a " + exception, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final EditActivity activity;

    public ReplaceImageResultListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
