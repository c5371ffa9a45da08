/*
 * Receives a list through its a method and starts PreviewActivity with that list as the "uriList"
 * extra.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.mivalin.topdf.activity.MainActivity;
import com.mivalin.topdf.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PickedImagesListener implements f.a.t.g.a {
    @Override
    public final void a(List list) {
        Activity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent(mainActivity, PreviewActivity.class);
        // The list is copied into a new ArrayList, the type putParcelableArrayListExtra takes,
        // which also keeps later changes to the caller's list out of the Intent.
        intent.putParcelableArrayListExtra("uriList", new ArrayList<>(list));
        mainActivity.startActivity(intent);
    }

    public final MainActivity activity;

    public PickedImagesListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
