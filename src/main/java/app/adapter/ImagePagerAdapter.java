package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import e.c.a.b_2;

import java.util.ArrayList;

/**
 * Shows one full image per page, with a "current / total" title.
 */
public class ImagePagerAdapter extends c.c0.a.a {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, so the page count follows later changes to it.
     */
    public final ArrayList<Uri> images;

    public ImagePagerAdapter(Context context, ArrayList<Uri> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int c() {
        return images.size();
    }

    @Override
    public boolean f(View view, Object object) {
        // The inflated layout returned by e is the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object e(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.edit_image_layout, container, false);
        final ImageView imageView = imageLayout.findViewById(R.id.edit_img);
        b_2.e(context).m(images.get(position)).y(imageView);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public CharSequence d(int position) {
        // Titles are 1-based, e.g. position 2 of 5 pages gives "3 / 5".
        return String.format("%d / %d", position + 1, c());
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Removes the same view that e added for this position.
        container.removeView((View)object);
    }
}
