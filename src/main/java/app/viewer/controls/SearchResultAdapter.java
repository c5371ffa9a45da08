/*
 * Binds each search hit to a row with its page label and matched text, taking both from two lists
 * read at the same index. Row taps are passed on as adapter positions to an OnResultClickListener,
 * if one is set.
 */
package app.viewer.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pdftron.pdf.TextSearchResult;
import com.pdftron.pdf.tools.R;

import java.util.ArrayList;

/**
 * Search results, one row a match: its page label and text.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnResultClickListener {
        void onResultClick(int position);
    }

    /**
     * Stored as given; the row count comes from results.size() instead.
     */
    public final int allResultsCount;
    public final ArrayList<TextSearchResult> results;
    public final ArrayList<String> pageLabels;
    /**
     * Read when each holder is created, so a change affects only holders created after it.
     */
    public int layoutResourceId = R.layout.search_result_item;
    public OnResultClickListener onResultClickListener;

    public SearchResultAdapter(int allResultsCount, ArrayList<TextSearchResult> results, ArrayList<String> pageLabels) {
        this.allResultsCount = allResultsCount;
        this.results = results;
        this.pageLabels = pageLabels;
    }

    @Override
    public BaseResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseResultHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BaseResultHolder resultHolder = (BaseResultHolder) holder;
        // pageLabels needs at least as many entries as results, or binding a later row throws
        // IndexOutOfBoundsException.
        resultHolder.pageLabel.setText(pageLabels.get(position));
        resultHolder.text.setText(results.get(position).text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultClickListener != null) {
                    // The position is read at tap time, not bind time, so it follows rows that
                    // moved after binding; with no listener set, a tap does nothing.
                    onResultClickListener.onResultClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class BaseResultHolder extends RecyclerView.ViewHolder {
        public TextView pageLabel;
        public TextView text;

        public BaseResultHolder(View itemView) {
            super(itemView);
            pageLabel = itemView.findViewById(R.id.search_result_page);
            text = itemView.findViewById(R.id.search_result_text);
        }
    }
}
