/*
 * Resets the search toolbar on click: it empties the search_src_text field and e0's query, calls
 * g0.b() when g0 is set, hides the search progress bar, then requests focus on e0 and shows the
 * soft keyboard.
 */
package app.viewer.controls;

import android.view.View;
import android.widget.EditText;

import com.pdftron.pdf.controls.SearchToolbar;
import com.pdftron.pdf.tools.R;

import app.viewer.utils.ViewUtils;

public class SearchClearListener implements View.OnClickListener {

    public final SearchToolbar toolbar;

    public SearchClearListener(SearchToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        EditText editText = (EditText) toolbar.e0.findViewById(R.id.search_src_text);
        if (editText != null) {
            editText.setText("");
        }
        toolbar.e0.setQuery("", false);
        if (toolbar.g0 != null) {
            toolbar.g0.b();
        }
        toolbar.setSearchProgressBarVisible(false);
        toolbar.e0.requestFocus();
        ViewUtils.showSoftKeyboard(toolbar.getContext(), editText);
    }
}
