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

import e.c.a.b_2;
import e.c.a.h_2;
import e.c.a.m.s.k_2;
import e.c.a.m.u.c.l;
import e.c.a.m.u.c.q;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Preview thumbnails, each labelled with its 1-based page number.
 */
public class ImagePageAdapter extends RecyclerView.e_2 {

	public final Context context;
	/**
	 * Held by reference. PreviewResultListener clears and refills this list in place, so the list
	 * object itself must not be replaced.
	 */
	public final ArrayList<Uri> uris;

	public ImagePageAdapter(Context context, ArrayList<Uri> uris) {
		this.context = context;
		this.uris = uris;
		LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.b0 m(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view_layout, parent, false);
		return new ImagePageViewHolder(view);
	}

	@Override
	public void k(RecyclerView.b0 viewHolder, int position) {
		ImagePageViewHolder holder = (ImagePageViewHolder) viewHolder;
		Uri uri = uris.get(position);
		e.c.a.q.a requestOptions = (h_2) b_2.e(context)
				.m(uri)
				.d(k_2.a_4);
		// Throws right away if the request chain returned null, before any options are applied.
		Objects.requireNonNull(requestOptions);
		e.c.a.q.a transformed = requestOptions.p(l.a, new q());
		transformed.C = true;
		((h_2) transformed).y(holder.image);
		// Page numbers are 1-based, e.g. position 0 shows "1".
		holder.pageNumber.setText(String.valueOf(position + 1));
	}

	@Override
	public int d() {
		return uris.size();
	}

	//--- Holder Class
	public class ImagePageViewHolder extends RecyclerView.b0 {

		public ImageView image;
		public TextView pageNumber;

		public ImagePageViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.imageView_layout);
			pageNumber = itemView.findViewById(R.id.pageNumber);
		}

	}

}
