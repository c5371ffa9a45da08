package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.mivalin.topdf.activity.EditActivity;

import java.util.Objects;

public final class EditImagesResultListener implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object object) {
        EditActivity editActivity = this.activity;
        ActivityResult result = (ActivityResult) object;
        Objects.requireNonNull(editActivity);
        // Acts only when the data is non-null and the code is 1337. The "uriList" extra replaces uriCopy
        // entirely, and the adapter is then refreshed and set again.
        if (result.getData() != null && result.getResultCode() == 1337) {
            editActivity.uriCopy.clear();
            editActivity.uriCopy.addAll(result.getData().getParcelableArrayListExtra("uriList"));
            editActivity.pagerAdapter.notifyDataSetChanged();
            editActivity.imagePager.setAdapter(editActivity.pagerAdapter);
        }
    }

    public final EditActivity activity;

    public EditImagesResultListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
