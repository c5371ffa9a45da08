/*
 * Shows images as a reorderable list in which each row has up and down buttons that move its image
 * one place. A click changes the host activity's uriList in place, points this adapter at that
 * list and redraws every row. Page numbers and button visibility are then recomputed from the new
 * positions. The host must be a RearrangeImageActivity, because the click handler casts it to one.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.topdf.activity.RearrangeImageActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RearrangeAdapter extends RecyclerView.Adapter {

	public ArrayList<Uri> images;
	public final RearrangeHost host;
	public Context context;

	public RearrangeAdapter(RearrangeHost host, ArrayList<Uri> images, Context context) {
		this.host = host;
		this.images = images;
		this.context = context;
	}

	public interface RearrangeHost {}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rearrange_layout, parent, false);
		return new RearrangeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		RearrangeViewHolder holder = (RearrangeViewHolder) viewHolder;
		Uri uri = images.get(position);
		Glide.with(context).load(uri).into(holder.image);
		// The first row has nothing above it, so its up button is hidden. The else branch matters
		// because a recycled holder may still carry a hidden button from another row.
		if (position==0) {
			holder.upButton.setVisibility(View.GONE);
		}
		else {
			holder.upButton.setVisibility(View.VISIBLE);
		}

		// The last row hides its down button, so with one image both buttons are hidden.
		if (position==getItemCount()-1) {
			holder.downButton.setVisibility(View.GONE);
		}
		else {
			holder.downButton.setVisibility(View.VISIBLE);
		}

		holder.pageNumber.setText(String.valueOf(position+1));
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	public class RearrangeViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public ImageView image;
		public TextView pageNumber;
		public ImageButton upButton, downButton;

		public RearrangeViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.rearrangeImageView);
			pageNumber = itemView.findViewById(R.id.pageNumber1);
			upButton = itemView.findViewById(R.id.buttonUp);
			downButton = itemView.findViewById(R.id.buttonDown);
			upButton.setOnClickListener(this);
			downButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.buttonUp) {
				RearrangeHost host = RearrangeAdapter.this.host;
				int position = getAdapterPosition();
				RearrangeImageActivity activity = (RearrangeImageActivity) host;
				ArrayList<Uri> uriList = activity.uriList;
				// Removes the item and reinserts it one slot earlier. For position 3 the image
				// moves to index 2, and the image that was at index 2 shifts to 3.
				uriList.add(position - 1, uriList.remove(position));
				RearrangeAdapter adapter = activity.rearrangeAdapter;
				adapter.images = activity.uriList;
				// A full refresh is needed because two rows change numbers and the edge rows may
				// change which buttons they show.
				adapter.notifyDataSetChanged();
			}
			else if (view.getId() == R.id.buttonDown) {
				RearrangeHost host = RearrangeAdapter.this.host;
				int position = getAdapterPosition();
				RearrangeImageActivity activity = (RearrangeImageActivity) host;
				ArrayList<Uri> uriList = activity.uriList;
				// Mirror of the up move: the item at position 2 goes to index 3, counted in the
				// list after the remove has shortened it.
				uriList.add(position + 1, uriList.remove(position));
				RearrangeAdapter adapter = activity.rearrangeAdapter;
				adapter.images = activity.uriList;
				adapter.notifyDataSetChanged();
			}
		}
	}
}
