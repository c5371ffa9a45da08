package app.viewer.controls;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

import com.pdftron.pdf.controls.SearchToolbar;

import app.viewer.utils.ViewUtils;

/**
 * Helper class that contains a listener for when search queries are made.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchToolbar toolbar;

    /**
     * Class constructor.
     * @param toolbar The toolbar that this helper class is bound to.
     */
    public SearchQueryListener(SearchToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Hides the keyboard before passing the query to the listener, and returns true here, whereas
     * k returns false.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 250L);

        if (toolbar.e0 != null) {
            ViewUtils.hideSoftKeyboard(toolbar.getContext(), toolbar.e0);
        }

        if (toolbar.g0 != null) {
            toolbar.g0.d(s);
        }

        return true;
    }

    /**
     * Called with each query string. W's enabled state follows whether the string is empty, and
     * the string is always forwarded to the listener when one exists.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        // enable the button only while the search query is not empty
        if (toolbar.W != null) {
            if (!ViewUtils.isNullOrEmpty(s)) {
                toolbar.W.setEnabled(true);
            } else {
                toolbar.W.setEnabled(false);
            }
        }

        if (toolbar.g0 != null) {
            toolbar.g0.a(s);
        }
        return false;
    }
}
