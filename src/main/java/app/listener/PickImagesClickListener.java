/*
 * Configures an f.a.t.e_2 instance for the main screen with IMAGE, BOTTOM and the pick_images
 * string, then calls its h method with a PickedImagesListener bound to the same activity.
 */
package app.listener;

import android.view.View;

import com.mivalin.topdf.activity.MainActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;


import java.lang.ref.WeakReference;
import java.util.Objects;

public final class PickImagesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity, "context");
        // The activity is held through a WeakReference, so the object built here does not keep it
        // strongly reachable.
        f.a.t.e_2 mediaPicker = new f.a.t.e_2(new WeakReference<>(mainActivity));
        f.a.t.h.c_2 mediaType = f.a.t.h.c_2.IMAGE;
        Objects.requireNonNull(mediaType, "mediaType");
        mediaPicker.f_4 = mediaType;
        f.a.t.h.b_2 buttonGravity = f.a.t.h.b_2.BOTTOM;
        Objects.requireNonNull(buttonGravity, "buttonGravity");
        mediaPicker.o = buttonGravity;
        mediaPicker.n = R.string.pick_images;
        mediaPicker.h(new PickedImagesListener(mainActivity));
    }

    public final MainActivity activity;

    public PickImagesClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
