/*
 * Opens EditActivity for the preview's images when its view is clicked. The current uriList is
 * sent as the "uriList" extra, and the activity is started through the given launcher. The edited
 * list therefore comes back to whichever callback that launcher was registered with.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.EditActivity;
import com.mivalin.topdf.activity.PreviewActivity;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Objects;

public final class EditClickListener implements View.OnClickListener {
	public final PreviewActivity activity;
	public final ActivityResultLauncher launcher;

	public EditClickListener(PreviewActivity activity, ActivityResultLauncher activityLauncher) {
		this.activity = activity;
		this.launcher = activityLauncher;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		PreviewActivity activity = this.activity;
		ActivityResultLauncher activityLauncher = this.launcher;
		Objects.requireNonNull(activity);
		Intent intent = new Intent(activity, EditActivity.class);
		intent.putParcelableArrayListExtra("uriList", activity.uriList);
		activityLauncher.launch(intent, null);
	}
}
