/*
 * Starts SaveActivity for the preview's current images when clicked. It passes the list as
 * "uriList", the "activity_create" flag as true, and a default file name built from the current
 * time.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.PreviewActivity;
import com.mivalin.topdf.activity.SaveActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class PreviewSaveClickListener implements View.OnClickListener {
	public final PreviewActivity activity;

	public PreviewSaveClickListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		PreviewActivity activity = this.activity;
		Objects.requireNonNull(activity);
		Intent intent = new Intent(activity, SaveActivity.class);
		intent.putParcelableArrayListExtra("uriList", activity.uriList);
		// The name is the date followed by the time to the second, all digits apart from one
		// underscore, formatted in the device's default locale.
		intent.putExtra("fileName", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
		intent.putExtra("activity_create", true);
		activity.startActivity(intent);
	}
}
