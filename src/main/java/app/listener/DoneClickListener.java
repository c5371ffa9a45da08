/*
 * Ends the edit screen by returning its own launch Intent with uriCopy set as the "uriList" extra
 * and result code 100.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.mivalin.topdf.activity.EditActivity;

public final class DoneClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EditActivity editActivity = this.activity;
        // getIntent is reused, so extras the screen was started with travel back too, with
        // "uriList" replaced.
        Intent intent = editActivity.getIntent();
        intent.putExtra("uriList", editActivity.uriCopy);
        editActivity.setResult(100, intent);
        editActivity.finish();
    }

    public final EditActivity activity;

    public DoneClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
