/*
 * Supplies ViewPager pages, each an inflated layout that shows one image URI loaded with Glide.
 * instantiateItem creates a page's view, attaches it and returns that view as the page key.
 * destroyItem detaches the view, and isViewFromObject matches the two by identity. The list is
 * held by reference, so the page count follows changes made by its owner.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<Uri> images;

    public ImagePagerAdapter(Context context, ArrayList<Uri> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated layout from instantiateItem is the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.edit_image_layout, container, false);
        final ImageView imageView = imageLayout.findViewById(R.id.edit_img);
        Glide.with(context).load(images.get(position)).into(imageView);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For position 1 of 5 items the title reads "2 / 5"; the total comes from the list's
        // current size.
        return String.format("%d / %d", position + 1, getCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView((View)object);
    }
}
