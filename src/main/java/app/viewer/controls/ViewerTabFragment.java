/*
 * Shows one document per fragment instance. OpenFileTask resolves the Uri from the arguments on an
 * io thread, and onFileOpened either shows a PDF at once or first runs ConvertFileTask on it,
 * whose result goes to a ConvertResultHandler. In this class, showDocument is where a PDFDoc is
 * set on pdfViewCtrl and documentPath is recorded, and the annotation list later reads that path.
 * Search runs findText off the main thread using the matchCase and wholeWord flags, then
 * onSearchDone jumps to the first hit or lists them all. All background work is held in
 * disposables, which onDestroyView clears before the view control is destroyed.
 */
package app.viewer.controls;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.TextSearchResult;
import com.pdftron.pdf.controls.PageIndicatorLayout;
import com.pdftron.pdf.controls.SearchToolbar;
import com.pdftron.pdf.tools.R;
import com.pdftron.pdf.widget.seekbar.DocumentSlider;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.viewer.utils.CrashReporter;
import app.viewer.utils.ToastHelper;
import app.viewer.utils.ViewUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The document viewer: opens the document of its Uri (converting anything that is not a PDF
 * first), with a page indicator, a page slider and text search.
 */
public class ViewerTabFragment extends Fragment implements SearchToolbar.SearchToolbarListener,
        PageIndicatorLayout.OnPDFViewVisibilityChanged, PDFViewCtrl.PageChangeListener {

    public static final String TAG = "ViewerTabFragment";
    public static final String ARG_URI = "uri";
    /**
     * Passed to handleOpenError, where it matches no case and gets the generic message.
     */
    public static final int OPEN_ERROR_CONVERSION = 1;

    public View rootView;
    public View tabContent;
    public PDFViewCtrl pdfViewCtrl;
    public SearchToolbar searchToolbar;
    public PageIndicatorLayout pageIndicator;
    public DocumentSlider slider;
    public ProgressDialog progressDialog;
    public String tabTitle;
    /**
     * Read only in onConversionFinished, where it gates the share dialog.
     */
    public boolean documentConverted;
    public boolean matchCase;
    public boolean wholeWord;
    /**
     * Replaced by each search, and cleared by a when the text becomes empty and by b.
     */
    public ArrayList<TextSearchResult> searchResults = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The Uri travels in the arguments Bundle, so onCreateView can read it again after the system
     * recreates the fragment.
     */
    public static ViewerTabFragment newInstance(Uri uri) {
        ViewerTabFragment fragment = new ViewerTabFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewer_tab, container, false);
        tabContent = rootView.findViewById(R.id.viewer_content);
        pdfViewCtrl = rootView.findViewById(R.id.pdf_view_ctrl);
        searchToolbar = rootView.findViewById(R.id.search_toolbar);
        pageIndicator = rootView.findViewById(R.id.page_indicator);
        slider = rootView.findViewById(R.id.document_slider);

        pdfViewCtrl.setOnClickListener(new FragmentClickListener(this));
        // The fragment itself receives page changes, visibility changes and search toolbar
        // callbacks, so onPageChange, onPDFViewVisibilityChanged and the single-letter overrides
        // below act on these views.
        pdfViewCtrl.pageChangeListener = this;
        pageIndicator.setPdfViewCtrl(pdfViewCtrl);
        pageIndicator.setOnPdfViewVisibilityChangeListener(this);
        searchToolbar.setSearchToolbarListener(this);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.viewer_opening));
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));

        Uri uri = getArguments().getParcelable(ARG_URI);
        // The title starts as the Uri's last segment and is replaced by the converted file's name
        // in onConversionFinished.
        tabTitle = uri.getLastPathSegment();
        // Opening runs on the io thread and delivers onFileOpened on the main thread; an error
        // goes to the onError of a ConvertResultHandler built with a null source path.
        disposables.add(Single.create(new OpenFileTask(this, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new PdfLoadConsumer(this))
                .subscribe(this::onFileOpened, new ConvertResultHandler(this, tabTitle, null)::onError));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing first disposes pending open, convert and search work so none of their callbacks
        // reach views after pdfViewCtrl is destroyed; clear leaves the container usable if the
        // view is created again.
        disposables.clear();
        progressDialog.dismiss();
        pdfViewCtrl.destroy();
        super.onDestroyView();
    }

    public void onFileOpened(app.model.ExternalFile file) {
        // Any file whose name does not end in .pdf, ignoring case, is converted first, and the
        // return keeps it from being shown directly; the converted path string is mapped to a File
        // before ConvertResultHandler receives it.
        if (!file.isPdf()) {
            disposables.add(Single.create(new ConvertFileTask(this, file.getAbsolutePath()))
                    .map(File::new)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new PdfLoadConsumer(this))
                    .subscribeWith(new ConvertResultHandler(this, file.name, file.getAbsolutePath())));
            return;
        }
        // A PDF needs no conversion, so the progress dialog is closed here before the document is
        // set.
        progressDialog.dismiss();
        showDocument(file.getAbsolutePath());
    }

    public boolean showDocument(String path) {
        try {
            pdfViewCtrl.setDoc(new PDFDoc(path));
            // documentPath changes only after setDoc succeeds, so a failed open leaves the
            // previous path in place.
            documentPath = path;
        } catch (PDFNetException e) {
            CrashReporter.getInstance().sendException(e);
            // The error is reported and handleOpenError pops the viewer; false stops callers from
            // acting on a document that was never set.
            handleOpenError(OPEN_ERROR_CONVERSION);
            return false;
        }
        // The slider is bound only once a document is set.
        slider.setPdfViewCtrl(pdfViewCtrl, pageIndicator);
        return true;
    }

    /** Folder the converted PDFs go to. */
    public File getConversionFolder() {
        // The folder is Converted inside the app's own external Documents directory; mkdirs
        // creates any missing parents and does nothing when the folder already exists.
        File folder = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Converted");
        folder.mkdirs();
        return folder;
    }

    public void showProgressDialog() {
        progressDialog.show();
    }

    public void onConversionFinished(boolean error, String path, String fileName) {
        // An error closes the viewer through handleOpenError without touching the document view.
        if (error) {
            handleOpenError(OPEN_ERROR_CONVERSION);
            return;
        }
        tabTitle = new File(path).getName();
        // The share dialog appears only when the converted PDF opened and documentConverted is
        // set; its message embeds the full path.
        if (showDocument(path) && documentConverted) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(fileName)
                    .setMessage(getString(R.string.viewer_converted_message, path))
                    .setPositiveButton(R.string.viewer_share, new ShareDialogClickListener(this, path))
                    .setNegativeButton(R.string.viewer_close, null)
                    .show();
        }
    }

    /** Tells what kept the document from opening, and closes the viewer. */
    public void handleOpenError(int code) {
        int message;
        // Only codes 4, 7 and 11 get a specific message; any other code, such as 1, gets the
        // generic opening error.
        switch (code) {
            case 4:
                message = R.string.error_opening_cancelled;
                break;
            case 7:
                message = R.string.error_file_not_found;
                break;
            case 11:
                message = R.string.error_file_permission;
                break;
            default:
                message = R.string.error_opening_doc;
        }
        ToastHelper.show(getContext(), message, Toast.LENGTH_LONG);
        // popBackStack after the state has been saved would throw IllegalStateException, so the
        // viewer is closed only while the fragment is added and its state is not yet saved; the
        // toast is shown either way.
        if (isAdded() && !isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPageChange(int page) {
        pageIndicator.setCurrentPage(page);
        // Pages count from 1 while the seek bar's progress counts from 0, so page 5 sets progress
        // 4.
        slider.seekBar.setProgress(page - 1);
    }

    @Override
    public void onPDFViewVisibilityChanged(int prevVisibility, int currVisibility) {
        // The indicator and the slider take the same visibility as the PDF view.
        pageIndicator.setVisibility(currVisibility);
        slider.setVisibility(currVisibility);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.viewer_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and unknown ids fall through to super.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            searchToolbar.setVisibility(View.VISIBLE);
            searchToolbar.e0.requestFocus();
        } else if (id == R.id.action_annotations) {
            showAnnotationList();
        } else if (id == R.id.action_style) {
            showStyleDialog();
        } else if (id == R.id.action_text) {
            showRichText();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // search

    @Override
    public void d(String query) {
        // Empty or null text starts no search.
        if (!ViewUtils.isNullOrEmpty(query)) {
            search(query, false);
        }
    }

    @Override
    public void a(String text) {
        // Stored results are dropped only when the text becomes empty; other changes keep them
        // until the next search replaces them.
        if (ViewUtils.isNullOrEmpty(text)) {
            searchResults.clear();
        }
    }

    @Override
    public void b() {
        // Clears the stored results whatever the text is.
        searchResults.clear();
    }

    @Override
    public void e(MenuItem item, String query) {
        int id = item.getItemId();
        if (id == R.id.action_match_case || id == R.id.action_whole_word) {
            // The check is flipped first and then read back, so matchCase or wholeWord holds the
            // new state, and a non-null query is searched again with it.
            item.setChecked(!item.isChecked());
            if (id == R.id.action_match_case) {
                matchCase = item.isChecked();
            } else {
                wholeWord = item.isChecked();
            }
            if (query != null) {
                search(query, false);
            }
        } else if (id == R.id.action_list_all && query != null) {
            // This item searches with listAll true, which opens the ItemListController dialog when
            // there are hits.
            search(query, true);
        }
    }

    public void search(String query, boolean listAll) {
        // The progress bar is shown here and hidden in onSearchDone, while findText runs on the io
        // thread.
        searchToolbar.setSearchProgressBarVisible(true);
        disposables.add(Single.fromCallable(() -> findText(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> onSearchDone(results, listAll), new ErrorReporter(this)));
    }

    public void onSearchDone(ArrayList<TextSearchResult> results, boolean listAll) {
        searchToolbar.setSearchProgressBarVisible(false);
        // The new list replaces the old one and is not merged with it.
        searchResults = results;
        if (results.isEmpty()) {
            ToastHelper.show(getContext(), R.string.search_not_found, Toast.LENGTH_SHORT);
        } else if (listAll) {
            new ItemListController(this, results).show();
        } else {
            // Without listAll the viewer jumps to the first hit's page, which is the lowest page
            // with a hit since findText walks the pages in order.
            pdfViewCtrl.setCurrentPage(results.get(0).page);
        }
    }

    /** Every match of the query, page by page, with the line that holds it. */
    public ArrayList<TextSearchResult> findText(String query) throws IOException {
        ArrayList<TextSearchResult> results = new ArrayList<>();
        PDFDoc doc = pdfViewCtrl.getDoc();
        // With no document set, an empty list comes back and onSearchDone shows the not-found
        // toast.
        if (doc == null) {
            return results;
        }
        // Pattern.quote makes the query literal, so a.b matches only those three characters.
        String regex = Pattern.quote(query);
        if (wholeWord) {
            // With wholeWord a match may not touch a letter, digit or underscore on either side:
            // for the query cat, the line the cat. matches, but cats and cat_1 do not.
            regex = "(?<![\\p{L}\\p{N}_])" + regex + "(?![\\p{L}\\p{N}_])";
        }
        // Without matchCase, matching ignores case for all Unicode letters, not only ASCII.
        Pattern pattern = Pattern.compile(regex, matchCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        PDFTextStripper stripper = new PDFTextStripper();
        // Each page is stripped on its own by setting start and end to the same page, so every hit
        // carries its page number.
        for (int page = 1; page <= doc.g(); page++) {
            stripper.setStartPage(page);
            stripper.setEndPage(page);
            // Text is split on either line ending, so a match cannot span two lines.
            for (String line : stripper.getText(doc.document).split("\\r?\\n")) {
                Matcher matcher = pattern.matcher(line);
                while (matcher.find()) {
                    // Every find adds a result with the trimmed line, so a line with two hits
                    // yields two equal entries.
                    results.add(new TextSearchResult(page, line.trim()));
                }
            }
        }
        return results;
    }

    /**
     * Null until showDocument succeeds; the annotation list builds its export path from it.
     */
    public String documentPath;
    public AnnotStyleDialog styleDialog;
    public app.richtext.toolbar.RichTextPopup richTextPopup;
    /** Drives the rich text toolbar: show, hide, update. */
    public final io.reactivex.subjects.PublishSubject<app.viewer.model.ToolbarEvent> toolbarEvents =
            io.reactivex.subjects.PublishSubject.create();

    public void showAnnotationList() {
        AnnotationListFragment.newInstance(pdfViewCtrl, documentPath)
                .show(getChildFragmentManager(), AnnotationListFragment.TAG);
    }

    public void showStyleDialog() {
        // A new dialog is built on every call, and the field keeps only the latest one.
        styleDialog = new AnnotStyleDialog(requireContext());
        styleDialog.show();
    }

    public void showRichText() {
        // The popup is built and subscribed only once, and later calls reuse it, so repeated taps
        // add no extra subscribers.
        if (richTextPopup == null) {
            richTextPopup = new app.richtext.toolbar.RichTextPopup(requireContext());
            richTextPopup.toolbar.g.c.viewer = toolbarEvents;
            disposables.add(toolbarEvents.subscribe(new RichTextToolbarConsumer(this, richTextPopup)));
        }
        // Every call emits a SHOW event on toolbarEvents, which reaches the
        // RichTextToolbarConsumer.
        toolbarEvents.onNext(new app.viewer.model.ToolbarEvent(app.viewer.model.ToolbarEvent.SHOW, null, false));
    }
}
