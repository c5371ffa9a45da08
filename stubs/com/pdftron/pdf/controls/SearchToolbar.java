// Stand-in for the PDF SDK's search toolbar: a search field, a search button, a progress bar and a menu.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.pdftron.pdf.tools.R;

import app.viewer.controls.SearchClearListener;
import app.viewer.controls.SearchMenuItemListener;
import app.viewer.controls.SearchQueryListener;

public class SearchToolbar extends Toolbar {

    public interface SearchToolbarListener {
        void d(String query);

        void a(String text);

        void b();

        void e(MenuItem item, String query);
    }

    public final SearchView e0;
    public final Button W;
    public final ProgressBar progressBar;
    public SearchToolbarListener g0;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        e0 = new SearchView(context);
        e0.setIconifiedByDefault(false);
        row.addView(e0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        row.addView(progressBar);
        W = new Button(context);
        W.setText(R.string.search_toolbar_search);
        W.setEnabled(false);
        W.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                e0.setQuery(e0.getQuery(), true);
            }
        });
        row.addView(W);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflateMenu(R.menu.search_toolbar);
        e0.setOnQueryTextListener(new SearchQueryListener(this));
        e0.findViewById(R.id.search_close_btn).setOnClickListener(new SearchClearListener(this));
        setOnMenuItemClickListener(new SearchMenuItemListener(this));
    }

    public void setSearchToolbarListener(SearchToolbarListener listener) {
        g0 = listener;
    }

    public void setSearchProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
