package app.viewer.controls;

import static app.viewer.controls.ViewerTabFragmentTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.mivalin.topdf.activity.SaveActivity;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.tools.R;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;

import app.viewer.dialog.filter.AnnotationState;

@RunWith(RobolectricTestRunner.class)
public class AnnotationListFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SaveActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    ViewerTabFragment open(String path) throws Exception {
        ViewerTabFragment viewer = ViewerTabFragmentTest.open(activity, path);
        waitFor(() -> viewer.pdfViewCtrl.getDoc() != null);
        return viewer;
    }

    /** One page per entry, each with text annotations of those contents. */
    String pdf(String[]... pages) throws Exception {
        File file = File.createTempFile("notes", ".pdf", tmp.getRoot());
        try (PDDocument doc = new PDDocument()) {
            for (String[] notes : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                for (String note : notes) {
                    PDAnnotationText text = new PDAnnotationText();
                    text.setRectangle(new PDRectangle(50, 50, 20, 20));
                    text.setContents(note);
                    page.getAnnotations().add(text);
                }
            }
            doc.save(file);
        }
        return file.getAbsolutePath();
    }

    AnnotationListFragment show(String path) throws Exception {
        ViewerTabFragment viewer = open(path);
        shadowOf(activity).clickMenuItem(R.id.action_annotations);
        shadowOf(Looper.getMainLooper()).idle();
        AnnotationListFragment list = (AnnotationListFragment) viewer.getChildFragmentManager()
                .findFragmentByTag(AnnotationListFragment.TAG);
        waitFor(() -> !list.loading);
        return list;
    }

    void reload(AnnotationListFragment list, Runnable change) throws Exception {
        change.run();
        assertTrue(list.loading);
        waitFor(() -> !list.loading);
    }

    String row(AnnotationListFragment list, int position) {
        list.listView.measure(0, 0);
        list.listView.layout(0, 0, 500, 1000);
        View row = list.listView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void listShowsEachAnnotationAndQueryFilters() throws Exception {
        AnnotationListFragment list = show(pdf(new String[]{"Apple note", "Pear note"}, new String[]{"apple pie"}));
        assertEquals(3, list.adapter.getItemCount());
        assertEquals(-1, list.requireDialog().getWindow().getAttributes().width);
        assertEquals("apple pie", row(list, 2));
        assertEquals(View.GONE, list.emptyTextView.getVisibility());
        assertEquals(View.VISIBLE, list.actionButton.getVisibility());
        assertEquals(View.GONE, list.filterIndicatorView.getVisibility());

        SearchView search = list.getView().findViewById(R.id.annotation_search);
        reload(list, () -> search.setQuery("APPLE", false));
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("apple pie", row(list, 1));
        assertEquals(View.VISIBLE, list.filterIndicatorView.getVisibility());
        assertEquals(activity.getString(R.string.annotation_filter_indicator), list.filterIndicatorView.getText().toString());

        reload(list, () -> search.setQuery("kiwi", false));
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(activity.getString(R.string.annotation_filter_hidden), list.filterIndicatorView.getText().toString());
        assertEquals(View.GONE, list.listView.getVisibility());
    }

    @Test
    public void hiddenSetDropsItemsAndHidesThemUnlessModeFour() throws Exception {
        AnnotationListFragment list = show(pdf(new String[]{"one"}, new String[]{"two"}));
        Annot first = list.allAnnotations.get(0).annotation;
        reload(list, () -> list.filterViewModel.filterState.setValue(new AnnotationState(1)));
        reload(list, () -> list.filterViewModel.hiddenAnnotations.setValue(new HashSet<>(Collections.singleton(first))));
        assertTrue(list.filterActive);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("two", row(list, 0));
        assertTrue(first.annotation.isHidden());

        reload(list, () -> list.filterViewModel.filterState.setValue(new AnnotationState(4)));
        assertEquals(1, list.adapter.getItemCount());
        assertFalse(first.annotation.isHidden());
    }

    @Test
    public void documentWithoutAnnotationsShowsEmptyText() throws Exception {
        AnnotationListFragment list = show(pdf(new String[0]));
        assertEquals(View.VISIBLE, list.emptyTextView.getVisibility());
        assertEquals(activity.getString(R.string.controls_annotation_dialog_empty), list.emptyTextView.getText().toString());
        assertEquals(View.GONE, list.actionButton.getVisibility());
    }

    @Test
    public void unreadableAnnotationsEndInGenericError() throws Exception {
        File file = tmp.newFile("bad.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            COSArray annots = new COSArray();
            annots.add(COSInteger.get(5));
            page.getCOSObject().setItem(COSName.ANNOTS, annots);
            doc.addPage(page);
            doc.save(file);
        }
        open(file.getAbsolutePath()).showAnnotationList();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_generic_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportWritesSamePagesWithAnnotationsAndOpensIt() throws Exception {
        String path = pdf(new String[]{"a"}, new String[]{"b", "c"});
        AnnotationListFragment list = show(path);
        list.actionButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        ViewerTabFragment opened = (ViewerTabFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> opened.pdfViewCtrl.getDoc() != null);
        assertEquals(path.replace(".pdf", "_annotations.pdf"), opened.documentPath);
        PDFDoc exported = opened.pdfViewCtrl.getDoc();
        assertEquals(2, exported.g());
        assertEquals(2, exported.document.getPage(1).getAnnotations().size());
        assertEquals("c", exported.document.getPage(1).getAnnotations().get(1).getContents());
        assertFalse(list.isAdded());
        shadowOf(activity).clickMenuItem(R.id.action_annotations);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(opened.getChildFragmentManager().findFragmentByTag(AnnotationListFragment.TAG));
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isVisible());
    }
}
