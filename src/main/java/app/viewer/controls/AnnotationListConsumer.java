/*
 * Takes one batch of annotation entries, records all of them in the fragment's allAnnotations
 * list, and appends only the visible ones to the list adapter. An entry is dropped when the filter
 * view model lists its annotation as hidden, or when a search query is set and the entry's
 * contents do not contain it.
 */
package app.viewer.controls;

import android.view.View;

import com.pdftron.pdf.Annot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.viewer.utils.ViewUtils;

public class AnnotationListConsumer implements io.reactivex.functions.Consumer<List<AnnotationListFragment.AnnotationInfo>> {
    public final AnnotationListFragment fragment;

    public AnnotationListConsumer(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<AnnotationListFragment.AnnotationInfo> list) {
        // The whole batch goes into allAnnotations before filtering, so hidden and non-matching
        // entries are still there for later passes over that list.
        this.fragment.allAnnotations.addAll(list);
        String filterText = "";
        if (!ViewUtils.isNullOrEmpty(this.fragment.searchQuery)) {
            filterText = this.fragment.searchQuery;
        }
        ArrayList<AnnotationListFragment.AnnotationInfo> filteredList = new ArrayList<>(list);
        final Iterator<AnnotationListFragment.AnnotationInfo> itr = filteredList.iterator();
        while (itr.hasNext()) {
            AnnotationListFragment.AnnotationInfo annotationInfo = itr.next();
            HashSet<Annot> hiddenAnnots = this.fragment.filterViewModel.hiddenAnnotations.getValue();
            boolean filtered = hiddenAnnots != null && hiddenAnnots.contains(annotationInfo.annotation);
            // Matching ignores case: the query "Ink" keeps contents "red ink mark" and drops
            // "circle".
            if (filtered || (!filterText.isEmpty() && !annotationInfo.contents.toLowerCase().contains(filterText.toLowerCase()))) {
                itr.remove();
            }
        }

        // Entries are appended, not swapped in, so successive batches accumulate in the adapter.
        this.fragment.adapter.items.addAll(filteredList);
        this.fragment.adapter.notifyDataSetChanged();

        if (this.fragment.adapter.getItemCount() > 0) {
            this.fragment.emptyTextView.setVisibility(View.GONE);
        }
    }
}
