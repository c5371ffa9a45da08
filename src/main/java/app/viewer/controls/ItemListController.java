/*
 * Shows text search hits in a dialog list and offers a checklist of them. The constructor builds
 * one page label per result in the same order, so row i, results i and pageLabels i all describe
 * the same hit. show builds the rows and the dialog and gives this controller to the click
 * forwarders. handleItemClick moves the viewer and closes the dialog, while handleItemLongClick
 * opens a second dialog backed by SearchResultSelectAdapter, whose row taps come back to
 * onResultClick.
 */
package app.viewer.controls;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pdftron.pdf.TextSearchResult;
import com.pdftron.pdf.tools.R;

import java.util.ArrayList;

import app.search.select.SearchResultSelectAdapter;

/**
 * Lists every search match; a click moves the viewer to its page, a long click opens the matches
 * as a checklist.
 */
public class ItemListController implements SearchResultAdapter.OnResultClickListener {
    public final ViewerTabFragment fragment;
    public final ArrayList<TextSearchResult> results;
    /**
     * Label i belongs to result i; a hit on page 3 gets the search_page_label string for 3.
     */
    public final ArrayList<String> pageLabels = new ArrayList<>();
    public ListView listView;
    public AlertDialog dialog;
    public SearchResultSelectAdapter selectAdapter;

    public ItemListController(ViewerTabFragment fragment, ArrayList<TextSearchResult> results) {
        this.fragment = fragment;
        this.results = results;
        for (TextSearchResult result : results) {
            pageLabels.add(fragment.getString(R.string.search_page_label, result.page));
        }
    }

    public void show() {
        Context context = fragment.requireContext();
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            // Each row is its page label, three spaces, then the matching line.
            rows.add(pageLabels.get(i) + "   " + results.get(i).text);
        }
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new SearchItemClickForwarder(this));
        listView.setOnItemLongClickListener(new SearchItemLongClickForwarder(this));
        // Kept so that handleItemClick can close it after a jump.
        dialog = new AlertDialog.Builder(context)
                .setTitle(fragment.getString(R.string.search_results_title, results.size()))
                .setView(listView)
                .show();
    }

    /**
     * position indexes results directly because the rows were built in the same order, and the
     * viewer moves to that hit's page.
     */
    public static void handleItemClick(ItemListController host, AdapterView<?> parent, View v, int position, long id) {
        host.fragment.pdfViewCtrl.setCurrentPage(host.results.get(position).page);
        host.dialog.dismiss();
    }

    public boolean handleItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        Context context = fragment.requireContext();
        selectAdapter = new SearchResultSelectAdapter(context, results.size(), results, pageLabels);
        // The long-pressed row starts out checked.
        selectAdapter.selectedPositions.add(position);
        selectAdapter.onResultClickListener = this;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(selectAdapter);
        new AlertDialog.Builder(context)
                .setTitle(R.string.search_select_title)
                .setView(recyclerView)
                .setPositiveButton(R.string.viewer_close, null)
                .show();
        // Returning true consumes the long press.
        return true;
    }

    /** A tap on a checklist row toggles its check. */
    @Override
    public void onResultClick(int position) {
        // If remove reports that nothing was removed, the row was unchecked and is added;
        // notifyItemChanged rebinds just that row.
        if (!selectAdapter.selectedPositions.remove(position)) {
            selectAdapter.selectedPositions.add(position);
        }
        selectAdapter.notifyItemChanged(position);
    }
}
