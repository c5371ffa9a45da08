/*
 * Builds the picking path that the editor and preview tests start from and checks the preview's
 * page numbers. preview(n) launches MainActivity with access granted, taps Image to PDF, answers
 * the picker with n fresh PNGs from images, and builds PreviewActivity from the intent
 * MainActivity starts next. pick answers PickerActivity's own request with a ClipData result, as
 * the system picker would.
 */
package com.mivalin.topdf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;
import com.pujdees.pdf.converter.pdfmaker.editor.R;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** n PNG files of 200x160 pixels. */
    static ArrayList<Uri> images(File dir, int n) throws IOException {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
            // Each index gets a different opaque fill, so the files of one batch differ in
            // content.
            bitmap.eraseColor(0xFF000000 | i * 0x3F00);
            // createTempFile picks a unique name, so repeated calls in one folder never overwrite
            // each other.
            File file = File.createTempFile("page", ".png", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(file));
        }
        return uris;
    }

    /** Answers the image picker that host opened, as the system picker would. */
    static void pick(Activity host, List<Uri> uris) {
        // Consumes the host's next started intent, which must be the one for PickerActivity.
        Activity picker = Robolectric.buildActivity(f.a.t.PickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The first URI starts the ClipData and the rest are added as items, so uris must not be
        // empty or get(0) throws.
        ClipData clip = ClipData.newRawUri(null, uris.get(0));
        for (Uri uri : uris.subList(1, uris.size())) {
            clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // During setup PickerActivity must already have started its own request; that request is
        // answered with RESULT_OK and the clip.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    /** MainActivity's Image to PDF with n picked images. */
    static PreviewActivity preview(File dir, int n) throws IOException {
        MainActivity main = MainActivityTest.launch(true);
        main.findViewById(R.id.imageToPdf).performClick();
        pick(main, images(dir, n));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the preview finish the work posted during setup before its list and views are read.
        ShadowLooper.idleMainLooper();
        return preview;
    }

    @Test
    public void pickedImagesShowNumberedPages() throws IOException {
        PreviewActivity preview = preview(tmp.getRoot(), 3);
        assertEquals(3, preview.uriList.size());
        // All three pages have child views, and each one's number is its position plus one.
        assertEquals(3, preview.recyclerView.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView number = preview.recyclerView.getChildAt(i).findViewById(R.id.pageNumber);
            assertEquals(String.valueOf(i + 1), number.getText().toString());
        }
    }
}
