/*
 * Appends a received list to the edit screen's uriCopy, refreshes the pager and reports the count
 * in a short toast.
 */
package app.listener;

import android.widget.Toast;

import com.mivalin.topdf.activity.EditActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.util.List;

public final class ImagesAddedListener implements f.a.t.g.a {
    @Override
    public final void a(List list) {
        EditActivity editActivity = this.activity;
        editActivity.uriCopy.addAll(list);
        editActivity.pagerAdapter.notifyDataSetChanged();
        // The adapter is set again after notifyDataSetChanged so the pager rebuilds its pages from
        // the longer list.
        editActivity.imagePager.setAdapter(editActivity.pagerAdapter);
        Toast.makeText(editActivity, list.size() + editActivity.getString(R.string.number_of_image_added), Toast.LENGTH_SHORT).show();
    }

    public final EditActivity activity;

    public ImagesAddedListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
