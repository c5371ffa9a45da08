/*
 * Handles clicks on the search toolbar's menu. The web-search item starts an ACTION_WEB_SEARCH
 * intent with the current query; the list-all, match-case and whole-word items pass the item and
 * the query to g0.e, and list-all also hides the soft keyboard.
 */
package app.viewer.controls;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.pdftron.pdf.controls.SearchToolbar;
import com.pdftron.pdf.tools.R;

import app.viewer.utils.ViewUtils;

public class SearchMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final SearchToolbar toolbar;

    public SearchMenuItemListener(SearchToolbar searchToolbar) {
        this.toolbar = searchToolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // search online
        if (id == R.id.action_search_web) {
            if (toolbar.e0 != null && toolbar.e0.getQuery() != null) {
                String query = toolbar.e0.getQuery().toString();
                if (!ViewUtils.isNullOrEmpty(query)) {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.putExtra(SearchManager.QUERY, query);
                    // The intent is started only if some activity resolves it, and the catch still
                    // covers the case where starting it fails.
                    if (intent.resolveActivity(toolbar.getContext().getPackageManager()) != null) {
                        try {
                            toolbar.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no activity can handle the web search
                        }
                    }
                }
            }
        } else if (id == R.id.action_list_all || id == R.id.action_match_case || id == R.id.action_whole_word) {
            String query = null;
            // An empty query is passed on as null, not as an empty string.
            if (toolbar.e0 != null && toolbar.e0.getQuery().length() > 0) {
                query = toolbar.e0.getQuery().toString();
            }

            if (id == R.id.action_list_all) {
                ViewUtils.hideSoftKeyboard(toolbar.getContext(), toolbar.e0);
            }

            if (toolbar.g0 != null) {
                toolbar.g0.e(item, query);
            }
        }

        // Returning false reports the click as not handled, for every item including the web
        // search.
        return false;
    }
}
