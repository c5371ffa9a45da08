package app.listener;

import com.mivalin.topdf.activity.EditActivity;

import java.util.Objects;

public final class EditImagesResultListener implements c.a.e.b_2 {
    @Override
    public final void onActivityResult(Object object) {
        EditActivity editActivity = this.activity;
        c.a.e.a result = (c.a.e.a) object;
        Objects.requireNonNull(editActivity);
        // Acts only when f is non-null and e_4 is 1337. The "uriList" extra replaces uriCopy
        // entirely, and the adapter is then refreshed and set again.
        if (result.f != null && result.e_4 == 1337) {
            editActivity.uriCopy.clear();
            editActivity.uriCopy.addAll(result.f.getParcelableArrayListExtra("uriList"));
            editActivity.pagerAdapter.g();
            editActivity.imagePager.setAdapter(editActivity.pagerAdapter);
        }
    }

    public final EditActivity activity;

    public EditImagesResultListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
