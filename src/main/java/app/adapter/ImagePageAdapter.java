/*
 * Binds a list of image URIs to a RecyclerView, one row per image, showing the image scaled to fit
 * and its page number counted from 1. The adapter keeps the caller's list by reference. Edits to
 * that list show up once the RecyclerView is told to refresh, and the item count is read from the
 * list on every call.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImagePageAdapter extends RecyclerView.Adapter {

	public final Context context;
	/**
	 * Shared with the caller, not copied, so clearing and refilling it changes what this adapter
	 * shows.
	 */
	public final ArrayList<Uri> uris;

	public ImagePageAdapter(Context context, ArrayList<Uri> uris) {
		this.context = context;
		this.uris = uris;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view_layout, parent, false);
		return new ImagePageViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ImagePageViewHolder holder = (ImagePageViewHolder) viewHolder;
		Uri uri = uris.get(position);
		// Caches both the source data and the decoded image on disk, so a recycled row that binds
		// the same URI again can be served from the cache.
		Glide.with(context)
				.load(uri)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.fitCenter()
				.into(holder.image);
		// Position 0 is shown as page 1.
		holder.pageNumber.setText(String.valueOf(position + 1));
	}

	@Override
	public int getItemCount() {
		return uris.size();
	}

	//--- Holder Class
	public class ImagePageViewHolder extends RecyclerView.ViewHolder {

		public ImageView image;
		public TextView pageNumber;

		public ImagePageViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.imageView_layout);
			pageNumber = itemView.findViewById(R.id.pageNumber);
		}

	}

}
