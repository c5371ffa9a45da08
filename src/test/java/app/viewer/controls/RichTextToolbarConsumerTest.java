package app.viewer.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.mivalin.topdf.activity.SaveActivity;
import com.pdftron.pdf.controls.ColorPickerView;
import com.pdftron.pdf.tools.R;
import com.pdftron.pdf.widget.richtext.RCToolbar;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.richtext.toolbar.RichTextPopup;
import app.viewer.model.ToolbarEvent;

@RunWith(RobolectricTestRunner.class)
public class RichTextToolbarConsumerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SaveActivity activity;
    ViewerTabFragment viewer;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        File file = tmp.newFile("one.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(file);
        }
        app.util.PdfFiles.openInViewer(activity, file.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();
        viewer = (ViewerTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void styleDialogMarksSwatchAndClosesStylePicker() {
        shadowOf(activity).clickMenuItem(R.id.action_style);
        AnnotStyleDialog dialog = (AnnotStyleDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View swatch = dialog.colorPicker.getChildAt(2);
        swatch.performClick();
        assertTrue(swatch.isSelected());
        assertFalse(dialog.colorPicker.getChildAt(0).isSelected());
        assertEquals(ColorPickerView.COLORS[2], dialog.colorPicker.color);

        dialog.stylePicker.closeButton.performClick();
        assertEquals(View.GONE, dialog.stylePicker.getVisibility());
    }

    View button(RCToolbar toolbar, String word) {
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void actionsToggleSelectionExpandShowsMoreAndCloseClears() {
        shadowOf(activity).clickMenuItem(R.id.action_text);
        RichTextPopup popup = viewer.richTextPopup;
        assertTrue(popup.isShowing());
        List<ToolbarEvent> events = new ArrayList<>();
        viewer.toolbarEvents.subscribe(events::add);

        View action10 = popup.toolbar.h.get(10);
        action10.performClick();
        assertEquals(Integer.valueOf(10), events.get(0).item);
        assertTrue(action10.isSelected());
        action10.performClick();
        assertFalse(action10.isSelected());
        popup.toolbar.h.get(22).performClick();

        View expand = button(popup.toolbar, "More");
        expand.performClick();
        assertEquals(View.VISIBLE, popup.toolbar.more.getVisibility());
        assertTrue(expand.isActivated());
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> buttons = new ArrayList<>(popup.toolbar.h.values());
        buttons.add(expand);
        buttons.add(button(popup.toolbar, "Close"));
        for (View b : buttons) {
            Rect r = new Rect(0, 0, b.getWidth(), b.getHeight());
            b.requestRectangleOnScreen(r, true);
            assertTrue(b.getGlobalVisibleRect(r) && r.width() == b.getWidth() && r.width() > 0);
        }

        button(popup.toolbar, "Close").performClick();
        assertFalse(popup.isShowing());
        for (View v : popup.toolbar.h.values()) {
            assertFalse(v.isSelected());
        }
    }
}
