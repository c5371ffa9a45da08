/*
 * Drives the page editor end to end under Robolectric. Each test reaches EditActivity through the
 * real main, picker and preview screens with n generated images, then works the tool row, dialogs
 * and child screens and checks the resulting page list. edit(n) must run first, because it fills
 * the preview, edit and pages fields that every helper and assertion reads. open builds the
 * activity another one asked for without consuming that request. back later takes the request and
 * hands the finished activity's result to its starter, which is how edits reach the preview and
 * child results reach the editor.
 */
package com.mivalin.topdf.activity;

import static android.content.DialogInterface.*;
import static com.mivalin.topdf.activity.MainActivityTest.answer;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.pujdees.pdf.converter.pdfmaker.editor.R;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PreviewActivity preview;
    private EditActivity edit;
    private ArrayList<Uri> pages;

    private void edit(int n) throws Exception {
        preview = PreviewActivityTest.preview(tmp.getRoot(), n);
        preview.findViewById(R.id.editButton).performClick();
        edit = open(preview, EditActivity.class);
        // Snapshot of the page order when the editor opened; the copy keeps it fixed while
        // edit.uriCopy changes, and tests pick expected pages from it by index.
        pages = new ArrayList<>(edit.uriCopy);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued, so back can still take it later as the
        // request to answer.
        T activity = Robolectric.buildActivity(type, shadowOf(from).peekNextStartedActivity()).setup().get();
        // Runs the work that setup posted to the main looper, so the screen is filled before the
        // test reads it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Hands the result of done back to the activity that started it. */
    private static void back(Activity to, Activity done) {
        // getNextStartedActivity consumes the next queued start of `to`, which must be the one
        // that launched done; a start queued in between would be answered instead.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivity(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private void tool(int position) {
        RecyclerView tools = edit.findViewById(R.id.toolRecycler);
        // The tests rely on these positions: 0 leads to the image picker, 1 opens rearranging and
        // 2 deletes the current page. Clicking throws a NullPointerException if that row has no
        // laid-out view holder.
        tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgToolIcon).performClick();
    }

    @Test
    public void addDeleteAndDoneReachThePreview() throws Exception {
        edit(3);
        tool(0);
        List<Uri> added = PreviewActivityTest.images(tmp.getRoot(), 1);
        PreviewActivityTest.pick(edit, added);
        assertEquals("1 image(s) added", ShadowToast.getTextOfLatestToast());
        // Three picked pages plus one added make four, so the title of index 1 reads "2 / 4".
        assertEquals("2 / 4", edit.pagerAdapter.getPageTitle(1));
        edit.imagePager.setCurrentItem(1);
        tool(2);
        // Deleting the current index 1 drops pages[1]; the added image is expected after the
        // original pages.
        assertEquals(Arrays.asList(pages.get(0), pages.get(2), added.get(0)), edit.uriCopy);
        edit.findViewById(R.id.doneButton).performClick();
        back(preview, edit);
        // After Done, the preview must hold exactly the editor's final list.
        assertEquals(edit.uriCopy, preview.previewAdapter.uris);
    }

    @Test
    public void deleteRefusesTheLastPage() throws Exception {
        edit(1);
        tool(2);
        assertEquals(edit.getString(R.string.delete_error_msg), ShadowToast.getTextOfLatestToast());
        // With a single page, delete only shows the error toast, and the list keeps that page.
        assertEquals(pages, edit.uriCopy);
    }

    @Test
    public void backAsksAndLeavesThePreviewUnchanged() throws Exception {
        edit(2);
        tool(2);
        edit.onBackPressed();
        answer(BUTTON_NEGATIVE);
        // No keeps the editor open; only the second back, answered Yes, leaves it.
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        answer(BUTTON_POSITIVE);
        back(preview, edit);
        // The preview still has both original pages, so leaving through the dialog discards the
        // deletion made in the editor.
        assertEquals(pages, preview.previewAdapter.uris);
    }

    @Test
    public void rearrangeMovesAPage() throws Exception {
        edit(3);
        tool(1);
        RearrangeImageActivity rearrange = open(edit, RearrangeImageActivity.class);
        RecyclerView rows = rearrange.findViewById(R.id.rearrangeRecycler);
        // The first row hides its up button and the last row hides its down button, because
        // neither can move further.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.buttonUp).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.buttonDown).getVisibility());
        // Moving row 0 down swaps the first two pages.
        rows.getChildAt(0).findViewById(R.id.buttonDown).performClick();
        rearrange.onBackPressed();
        answer(BUTTON_NEGATIVE);
        // Answering No to the back dialog keeps the rearrange screen, and Done then returns the
        // new order.
        assertFalse(rearrange.isFinishing());
        rearrange.findViewById(R.id.doneButton).performClick();
        back(edit, rearrange);
        assertEquals(Arrays.asList(pages.get(1), pages.get(0), pages.get(2)), edit.uriCopy);
    }

    @Test
    public void cropReplacesThePageWithASmallerImage() throws Exception {
        edit(2);
        edit.imagePager.setCurrentItem(1);
        edit.findViewById(R.id.cropButton).performClick();
        // This request is kept so the same crop result can be replayed at the end with a changed
        // position.
        Intent ask = shadowOf(edit).peekNextStartedActivity();
        CropActivity crop = open(edit, CropActivity.class);
        // drag the frame's top-left corner (20,16 of 200x160) past the page's edge
        View field = crop.cropView;
        float s = Math.min(field.getWidth() / 200f, field.getHeight() / 160f);
        // Maps image point (20,16) to view coordinates, assuming the 200x160 page is scaled by s
        // and centred. For a 400x400 view, s = min(2, 2.5) = 2, x = (400 - 400) / 2 + 40 = 40 and
        // y = (400 - 320) / 2 + 32 = 72.
        float x = (field.getWidth() - 200 * s) / 2 + 20 * s, y = (field.getHeight() - 160 * s) / 2 + 16 * s;
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // (-9,-9) lies outside the view, so the drag ends beyond the page's corner.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -9, -9, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -9, -9, 0));
        crop.cropImageBtn.performClick();
        assertEquals(View.VISIBLE, crop.resultImage.getVisibility());
        crop.backButton.performClick();
        // Back hides the preview of the cropped image without leaving, and cropping again shows a
        // new one before confirming.
        assertEquals(View.INVISIBLE, crop.resultImage.getVisibility());
        crop.cropImageBtn.performClick();
        crop.confirmButton.performClick();
        Intent result = shadowOf(crop).getResultIntent();
        back(edit, crop);
        // The crop result names the new file in extra "h"; it replaces page 1 in place, and the
        // pager stays on that page.
        assertEquals(Arrays.asList(pages.get(0), Uri.parse(result.getStringExtra("h"))), edit.uriCopy);
        assertEquals(1, edit.imagePager.getCurrentItem());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(edit.uriCopy.get(1).getPath(), size);
        // Only the area is compared, so any width and height whose product is 180 * 144 = 25920
        // pass; the bounds-only decode reads the size without loading pixels.
        assertEquals(180 * 144, size.outWidth * size.outHeight);
        // a page past the end changes nothing and says why
        pages = new ArrayList<>(edit.uriCopy);
        // The result intent is reused with position 2, past the end of a two-page list.
        shadowOf(edit).receiveResult(ask, 727, result.putExtra("position", 2));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("a java.lang.IndexOutOfBoundsException"));
        assertEquals(pages, edit.uriCopy);
    }
}
