/*
 * Handles the result of a launched activity. When the result code is 100 and data is present, it
 * replaces the preview's images with the returned "uriList". Any other code, or a result with no
 * data, leaves the preview untouched.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;

import com.mivalin.topdf.activity.PreviewActivity;

import app.adapter.ImagePageAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class PreviewResultListener implements ActivityResultCallback {
	public final PreviewActivity activity;

	public PreviewResultListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override // androidx.activity.result.ActivityResultCallback
	public final void onActivityResult(Object obj) {
		ActivityResult activityResult = (ActivityResult) obj;
		PreviewActivity activity = this.activity;
		Objects.requireNonNull(activity);
		if (activityResult.getResultCode() == 100) {
			Intent intent = activityResult.getData();
			if (intent != null) {
				ArrayList<Uri> returnedUris = intent.getParcelableArrayListExtra("uriList");
				activity.uriList = returnedUris;
				ImagePageAdapter previewAdapter = activity.previewAdapter;
				// The adapter's list is cleared and refilled rather than replaced, because the
				// adapter holds a final reference to it. Setting the adapter again then redraws
				// every row.
				previewAdapter.uris.clear();
				previewAdapter.uris.addAll(returnedUris);
				activity.recyclerView.setAdapter(activity.previewAdapter);
			}
		}
	}
}
