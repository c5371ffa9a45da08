package app.viewer.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.topdf.activity.SaveActivity;
import com.pdftron.pdf.tools.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.*;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.search.select.SearchResultSelectAdapter.CheckViewHolder;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class ViewerTabFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SaveActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        PDFBoxResourceLoader.init(activity);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static ViewerTabFragment open(FragmentActivity activity, String path) {
        app.util.PdfFiles.openInViewer(activity, path);
        idle();
        List<Fragment> added = activity.getSupportFragmentManager().getFragments();
        return (ViewerTabFragment) added.get(added.size() - 1);
    }

    ViewerTabFragment openLoaded(String path) throws Exception {
        ViewerTabFragment f = open(activity, path);
        waitFor(() -> f.pdfViewCtrl.getDoc() != null);
        return f;
    }

    String pdf(String... pages) throws IOException {
        File file = tmp.newFile();
        try (PDDocument doc = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                    s.beginText();
                    s.setFont(PDType1Font.HELVETICA, 12);
                    s.showText(text);
                    s.endText();
                }
            }
            doc.save(file);
        }
        return file.getAbsolutePath();
    }

    static void click(Dialog dialog) {
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void savedPdfOpensOnPageOneOfThreeAndSliderMovesIt() throws Exception {
        ArrayList<Uri> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File png = tmp.newFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(Uri.fromFile(png));
        }
        activity.folderPathEdit.setText(tmp.getRoot().getAbsolutePath());
        activity.saveImages(images);
        click(ShadowDialog.getLatestDialog());
        ViewerTabFragment f = (ViewerTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> f.pdfViewCtrl.getDoc() != null);
        assertEquals("1 / 3", f.pageIndicator.textView.getText().toString());
        assertFalse(f.progressDialog.isShowing());

        SeekBar bar = f.slider.seekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 2, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(3, f.pdfViewCtrl.getCurrentPage());
        assertEquals("3 / 3", f.pageIndicator.textView.getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(f.isAdded());
    }

    String docx() throws IOException {
        File docx = tmp.newFile("letter.docx");
        String ns = " xmlns=\"http://schemas.openxmlformats.org/";
        String[] parts = {"[Content_Types].xml", "<Types" + ns + "package/2006/content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Override PartName=\"/d.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>",
                "_rels/.rels", "<Relationships" + ns + "package/2006/relationships\"><Relationship Id=\"r\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"d.xml\"/></Relationships>",
                "d.xml", "<document" + ns + "wordprocessingml/2006/main\"><body><p><r><t>Hi</t></r></p></body></document>"};
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx))) {
            for (int i = 0; i < parts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(parts[i]));
                zip.write(parts[i + 1].getBytes("UTF-8"));
            }
        }
        return docx.getPath();
    }

    @Test
    public void docxIsConvertedUnderUniqueNamesAndShared() throws Exception {
        String docx = docx();
        for (String expected : new String[]{"letter.pdf", "letter (1).pdf"}) {
            ViewerTabFragment f = openLoaded(docx);
            assertTrue(f.documentConverted);
            assertEquals(expected, f.tabTitle);
            assertTrue(new File(f.getConversionFolder(), expected).isFile());
        }
        click(ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void missingFileEndsInNotFoundError() throws Exception {
        app.util.PdfFiles.openInViewer(activity, tmp.getRoot() + "/gone.pdf");
        idle();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(activity.getString(R.string.error_file_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingConversionClosesViewerWithoutLateError() throws Exception {
        List<Throwable> late = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(late::add);
        File converted = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Converted/letter.pdf");
        ViewerTabFragment f = open(activity, docx());
        waitFor(() -> converted.getParentFile().isDirectory());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertSame(f.progressDialog, progress);
        progress.cancel();
        idle();
        assertFalse(f.isAdded());
        assertEquals(activity.getString(R.string.error_opening_cancelled), ShadowToast.getTextOfLatestToast());
        waitFor(() -> converted.isFile() || !late.isEmpty());
        assertEquals("[]", late.toString());
    }

    @Test
    public void convertResultHandlerErrorBranches() throws Exception {
        String path = pdf("x");
        ViewerTabFragment f = openLoaded(path);
        f.showProgressDialog();
        new ConvertResultHandler(f, "x", path).onError(new OutOfMemoryError());
        assertFalse(f.progressDialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        new ConvertResultHandler(f, "x", path).onError(new IOException());
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").get(0).msg.contains("title: " + f.tabTitle));
        assertTrue(f.isAdded());

        Object[][] cases = {{new FileNotFoundException(), R.string.error_file_not_found},
                {new SecurityException(), R.string.error_file_permission}, {null, R.string.error_opening_doc}};
        for (Object[] c : cases) {
            ViewerTabFragment g = openLoaded(path);
            ConvertResultHandler handler = new ConvertResultHandler(g, "x", path);
            if (c[0] == null) {
                handler.onSuccess(new File(tmp.getRoot(), "none.pdf"));
            } else {
                handler.onError((Throwable) c[0]);
            }
            idle();
            assertFalse(g.isAdded());
            assertEquals(activity.getString((Integer) c[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    // search: "alpha" is on pages 1 (Alpha), 2 (alphabet) and 3 (alpha)

    ViewerTabFragment searchable(String query, boolean submit) throws Exception {
        ViewerTabFragment f = openLoaded(pdf("Alpha beta", "alphabet Beta", "gamma alpha"));
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, f.searchToolbar.getVisibility());
        f.searchToolbar.e0.setQuery(query, submit);
        return f;
    }

    int count(ViewerTabFragment f, int menuItem) throws Exception {
        ArrayList<?> before = f.searchResults;
        f.searchToolbar.getMenu().performIdentifierAction(menuItem, 0);
        waitFor(() -> f.searchResults != before);
        return f.searchResults.size();
    }

    @Test
    public void submittedWordMovesToItsFirstPage() throws Exception {
        ViewerTabFragment f = searchable("gamma", true);
        waitFor(() -> f.pdfViewCtrl.getCurrentPage() == 3);
        assertEquals(View.GONE, f.searchToolbar.progressBar.getVisibility());
    }

    @Test
    public void matchCaseAndWholeWordNarrowTheMatches() throws Exception {
        ViewerTabFragment f = searchable("alpha", true);
        waitFor(() -> f.searchResults.size() == 3);
        assertEquals(2, count(f, R.id.action_match_case));
        assertEquals(1, count(f, R.id.action_whole_word));
        assertEquals(2, count(f, R.id.action_match_case));
    }

    static View find(View v, Class<?> type) {
        for (int i = 0; !type.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(v) ? v : null;
    }

    CheckViewHolder row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 500, 1000);
        return (CheckViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listAllClickMovesAndLongClickOpensChecklist() throws Exception {
        ViewerTabFragment f = searchable("alpha", false);
        assertEquals(3, count(f, R.id.action_list_all));
        Dialog list = ShadowDialog.getLatestDialog();
        ListView listView = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        assertEquals(3, listView.getCount());
        listView.performItemClick(null, 1, 0);
        assertEquals(2, f.pdfViewCtrl.getCurrentPage());
        assertFalse(list.isShowing());

        assertTrue(listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1));
        RecyclerView rv = (RecyclerView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertTrue(row(rv, 1).checkBox.isChecked());
        row(rv, 1).itemView.performClick();
        assertFalse(row(rv, 1).checkBox.isChecked());
    }

    @Test
    public void clearingAndEmptyQuery() throws Exception {
        ViewerTabFragment f = searchable("beta", true);
        waitFor(() -> f.searchResults.size() == 2);
        assertTrue(f.searchToolbar.W.isEnabled());
        f.searchToolbar.e0.findViewById(R.id.search_close_btn).performClick();
        assertTrue(f.searchResults.isEmpty());
        assertFalse(f.searchToolbar.W.isEnabled());
        f.d("");
        assertEquals(View.GONE, f.searchToolbar.progressBar.getVisibility());
    }

    @Test
    public void webSearchStartsWhenResolved() throws Exception {
        ViewerTabFragment f = searchable("gamma", false);
        f.searchToolbar.getMenu().performIdentifierAction(R.id.action_search_web, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "web";
        info.activityInfo.name = "Search";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_WEB_SEARCH), info);
        f.searchToolbar.getMenu().performIdentifierAction(R.id.action_search_web, 0);
        assertEquals("gamma", shadowOf(activity).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
    }
}
