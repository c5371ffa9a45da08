/*
 * Ends the rearrange screen by writing the reordered uriList back into the intent it was started
 * with. That intent is returned as the result with code 1337.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.RearrangeImageActivity;

public final class RearrangeDoneClickListener implements View.OnClickListener {
	public final RearrangeImageActivity activity;

	public RearrangeDoneClickListener(RearrangeImageActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		RearrangeImageActivity activity = this.activity;
		// Reusing the launch intent keeps any other extras it carried alongside the new list.
		Intent intent = activity.getIntent();
		intent.putParcelableArrayListExtra("uriList", activity.uriList);
		activity.setResult(1337, intent);
		activity.finish();
	}
}
