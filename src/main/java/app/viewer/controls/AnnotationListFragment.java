/*
 * Lists the annotations of the document shown in a PDFViewCtrl and lets the user export them. The
 * search text and the two FilterViewModel LiveData values each trigger loadAnnotations. That
 * method cancels earlier work, empties the adapter and re-reads every page on an io thread under
 * the document's read lock, sending one list per page to consumers on the main thread.
 * exportAnnotations builds a target beside documentPath, takes a document from
 * ExportAnnotationsTask, hands it the target off the main thread, then opens the target in a new
 * viewer and dismisses the list. Both flows share disposables, which are cleared on each reload
 * and when the view is destroyed.
 */
package app.viewer.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pdftron.pdf.Annot;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.tools.R;
import com.pdftron.sdf.SDFDoc;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.viewer.dialog.filter.AnnotationState;
import app.viewer.utils.ToastHelper;
import app.viewer.utils.ViewUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The annotations of the viewer's document, page by page, filtered by a search query and a hidden
 * set; its action button exports the document with its annotations into a new PDF.
 */
public class AnnotationListFragment extends DialogFragment {
    /**
     * Used as the fragment tag when ViewerTabFragment shows this dialog.
     */
    public static final String TAG = "AnnotationListFragment";

    /**
     * Set only by newInstance, directly on the fields, before the dialog is shown.
     */
    public PDFViewCtrl pdfViewCtrl;
    public String documentPath;
    public boolean isRtl;
    public boolean loading;
    /**
     * True when the query is non-empty or the hidden set has at least one entry: a null query with
     * an empty set gives false, while the query ink gives true.
     */
    public boolean filterActive;
    public boolean actionButtonHidden;
    public String searchQuery;
    public final ArrayList<AnnotationInfo> allAnnotations = new ArrayList<>();
    public final AnnotationAdapter adapter = new AnnotationAdapter();
    public FilterViewModel filterViewModel;
    public RecyclerView listView;
    public TextView emptyTextView;
    public TextView filterIndicatorView;
    public View progressView;
    public View actionButton;
    /**
     * Holds both the running load and any export, so a reload's clear disposes both.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static AnnotationListFragment newInstance(PDFViewCtrl pdfViewCtrl, String documentPath) {
        AnnotationListFragment fragment = new AnnotationListFragment();
        fragment.pdfViewCtrl = pdfViewCtrl;
        fragment.documentPath = documentPath;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model outlives configuration changes but is not shared
        // with the viewer fragment.
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        isRtl = ViewUtils.isRtl(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotation_list, container, false);
        listView = view.findViewById(R.id.annotation_list);
        emptyTextView = view.findViewById(R.id.annotation_empty);
        filterIndicatorView = view.findViewById(R.id.annotation_filter_indicator);
        progressView = view.findViewById(R.id.annotation_progress);
        actionButton = view.findViewById(R.id.annotation_export);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        actionButton.setOnClickListener(v -> exportAnnotations());
        SearchView searchView = view.findViewById(R.id.annotation_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit; the list already follows every change of the
                // text.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each change of the text, every keystroke included, reloads every page.
                searchQuery = query;
                loadAnnotations();
                return true;
            }
        });
        // The observers are tied to the view's lifecycle, so they are removed with the view and
        // not stacked when it is created again; LiveData calls them only once a value has been
        // set.
        filterViewModel.hiddenAnnotations.observe(getViewLifecycleOwner(), hidden -> loadAnnotations());
        filterViewModel.filterState.observe(getViewLifecycleOwner(), state -> loadAnnotations());
        // Neither LiveData holds a value at first, so this call makes the first load.
        loadAnnotations();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list uses the screen's width, so that each note reads whole.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // Clearing before the view goes away keeps late page lists and errors from touching
        // released views.
        disposables.clear();
        super.onDestroyView();
    }

    /** Loads the annotations again, page by page, and applies the query and the hidden set. */
    public void loadAnnotations() {
        // Disposes the previous load so its pages don't mix into the new list; it also disposes an
        // export that is still running, since both live in the same container.
        disposables.clear();
        // This is null until something sets the hidden set, and null counts as nothing hidden.
        HashSet<Annot> hidden = filterViewModel.hiddenAnnotations.getValue();
        filterActive = !ViewUtils.isNullOrEmpty(searchQuery) || (hidden != null && !hidden.isEmpty());
        filterIndicatorView.setVisibility(filterActive ? View.VISIBLE : View.GONE);
        loading = true;
        progressView.setVisibility(View.VISIBLE);
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        PDFViewCtrl viewCtrl = pdfViewCtrl;
        disposables.add(Observable.<List<AnnotationInfo>>create(emitter -> {
                    PDFDoc doc = viewCtrl.getDoc();
                    // The lock is held for the whole walk and released in finally even if a page
                    // throws; the throw then reaches the error consumer, and onComplete follows
                    // only a full walk.
                    PDFDoc.LockRead(doc.a);
                    try {
                        for (int page = 1; page <= doc.g(); page++) {
                            ArrayList<AnnotationInfo> list = new ArrayList<>();
                            // Page numbers count from 1 while getPage counts from 0, so page 1
                            // reads getPage(0), and each Annot keeps the 1-based number.
                            for (PDAnnotation annotation : doc.document.getPage(page - 1).getAnnotations()) {
                                list.add(new AnnotationInfo(new Annot(annotation, page)));
                            }
                            // There is one emission per page, including an empty list for a page
                            // with no annotations.
                            emitter.onNext(list);
                        }
                    } finally {
                        PDFDoc.UnlockRead(doc.a);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new AnnotationClearConsumer(this))
                .subscribe(new AnnotationListConsumer(this), new AnnotationErrorConsumer(this),
                        new AnnotationRefreshTask(this)));
    }

    /** Writes the document with its annotations beside it, then opens the new file in the viewer. */
    public void exportAnnotations() {
        File source = new File(documentPath);
        // A trailing .pdf in any case is dropped: Report.PDF gives Report_annotations.pdf, while
        // notes.txt keeps its extension and gives notes.txt_annotations.pdf.
        String name = source.getName().replaceFirst("(?i)\\.pdf$", "");
        // The new file goes into the source file's folder, and its path is passed through
        // ViewUtils.getUniqueFilePath before use.
        String target = ViewUtils.getUniqueFilePath(new File(source.getParentFile(), name + "_annotations.pdf").getPath());
        disposables.add(Single.fromCallable(new ExportAnnotationsTask(this))
                .map(doc -> {
                    // This map runs on the io thread together with the callable, so the document
                    // is handed the target and its underlying document is closed before anything
                    // returns to the main thread.
                    doc.t(target, SDFDoc.a.REMOVE_UNUSED, null);
                    doc.document.close();
                    return target;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // The list is dismissed only after the new file is opened; on error a generic
                    // toast appears and the list stays open.
                    app.util.PdfFiles.openInViewer(requireActivity(), path);
                    dismiss();
                }, error -> ToastHelper.show(getActivity(), R.string.error_generic_message, Toast.LENGTH_SHORT)));
    }

    /** One annotation of the list. */
    public static class AnnotationInfo {
        public final Annot annotation;
        public final String type;
        public final int page;
        public final String contents;

        public AnnotationInfo(Annot annotation) {
            this.annotation = annotation;
            this.type = annotation.getType();
            this.page = annotation.page;
            // Null contents become an empty string, so the row's text is never set to null.
            this.contents = annotation.getContents() == null ? "" : annotation.getContents();
        }
    }

    public static class AnnotationAdapter extends RecyclerView.Adapter<AnnotationAdapter.Holder> {
        public final ArrayList<AnnotationInfo> items = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This platform layout supplies the text1 and text2 views that the Holder looks up.
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            AnnotationInfo info = items.get(position);
            holder.contents.setText(info.contents);
            // The second line is formatted from the page number and the annotation type.
            holder.details.setText(holder.itemView.getContext().getString(R.string.annotation_item_page, info.page, info.type));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView contents;
            public final TextView details;

            public Holder(View itemView) {
                super(itemView);
                contents = itemView.findViewById(android.R.id.text1);
                details = itemView.findViewById(android.R.id.text2);
            }
        }
    }

    /** The filter the list applies besides its query. */
    public static class FilterViewModel extends ViewModel {
        /**
         * Holds no value until something sets it, and each new value triggers a reload.
         */
        public final MutableLiveData<HashSet<Annot>> hiddenAnnotations = new MutableLiveData<>();
        /**
         * Only its changes matter here: each new value reloads the list, and the value itself is
         * not read in this class.
         */
        public final MutableLiveData<AnnotationState> filterState = new MutableLiveData<>();
    }
}
