/*
 * Extends the search result list so that each row also carries a checkbox. The inherited binding
 * fills in the result, and then the checkbox is ticked only when that row's adapter position is in
 * selectedPositions. Callers change the set and then rebind rows to show the change.
 */
package app.search.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.pdftron.pdf.TextSearchResult;
import com.pdftron.pdf.tools.R;

import app.viewer.controls.SearchResultAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class SearchResultSelectAdapter extends SearchResultAdapter {

    /**
     * The selected result positions.
     */
    public final HashSet<Integer> selectedPositions = new HashSet<>();

    public SearchResultSelectAdapter(Context context, int allResultsCount,
            ArrayList<TextSearchResult> results, ArrayList<String> pageLabels) {
        super(allResultsCount, results, pageLabels);
    }

    @Override
    public SearchResultAdapter.BaseResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the inherited layoutResourceId, which must contain a view with id checkbox for
        // CheckViewHolder to find.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new CheckViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder resultHolder, int position) {
        // The superclass binds the result contents first; only the checkbox state is added here.
        super.onBindViewHolder(resultHolder, position);
        if (resultHolder instanceof CheckViewHolder) {
            CheckViewHolder holder = (CheckViewHolder) resultHolder;
            // Selection is keyed by adapter position, not by result. If the list is reordered or
            // shrinks, the set must be rebuilt, or the wrong rows will show as ticked.
            boolean checked = selectedPositions.contains(position);
            holder.checkBox.setChecked(checked);
        }
    }

    public static class CheckViewHolder extends SearchResultAdapter.BaseResultHolder {

        public CheckBox checkBox;

        public CheckViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
