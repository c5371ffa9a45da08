/*
 * Shows a row of tool icons with labels and turns a tap on an icon into an action on the host
 * EditActivity, chosen by the row's position. Position 0 starts e_2 with the activity and an
 * ImagesAddedListener. Position 1 sends the activity's uriCopy to RearrangeImageActivity through
 * its rearrangeLauncher. Position 2 deletes the page the pager is showing, and any other position
 * shows a "Coming soon" toast. The host must be an EditActivity, because the click handler casts
 * it to one.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.topdf.activity.EditActivity;
import com.mivalin.topdf.activity.RearrangeImageActivity;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import app.listener.ImagesAddedListener;
import app.model.TaggedValue;

import f.a.t.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class ToolAdapter extends RecyclerView.Adapter {

	public final Context context;
	public final ArrayList<TaggedValue> tools;
	public final ToolHost host;

	public ToolAdapter(ToolHost host, ArrayList<TaggedValue> tools, Context context) {
		this.host = host;
		this.tools = tools;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
		return new ToolViewHolder(view);
	}

	@SuppressLint("NewApi")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ToolViewHolder holder = (ToolViewHolder) viewHolder;
		// The code field holds a drawable resource ID, and text holds the label for the same
		// entry.
		int src = tools.get(position).code;
		holder.icon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, src));
		holder.title.setText(tools.get(position).text);
	}
	@Override
	public int getItemCount() {
		return tools.size();
	}

	public interface ToolHost {}

	public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final ImageView icon;
		public final TextView title;

		public ToolViewHolder(View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.imgToolIcon);
			title = itemView.findViewById(R.id.txtTool);
			// Only the icon gets a listener, so only taps on the icon trigger a tool.
			icon.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			ToolHost host = ToolAdapter.this.host;
			// The layout position is the row's place as currently drawn, and the action is chosen
			// from it.
			int position = getLayoutPosition();
			EditActivity activity = (EditActivity) host;
			Objects.requireNonNull(activity);
			if (position != 0) {
				if (position != 1) {
					if (position != 2) {
						Toast.makeText(activity, "Coming soon", Toast.LENGTH_SHORT).show();
					} else {
						// delete the current page, but never the last remaining one
						int currentItem = activity.imagePager.getCurrentItem();
						if (activity.uriCopy.size() == 1) {
							Toast.makeText(activity, R.string.delete_error_msg, Toast.LENGTH_SHORT).show();
						} else {
							activity.uriCopy.remove(currentItem);
							activity.pagerAdapter.notifyDataSetChanged();
							// Setting the adapter again makes the pager rebuild its pages from the
							// shortened list. setCurrentItem then returns to the same index, which
							// now shows the page that followed the deleted one. If the deleted
							// page was the last, ViewPager clamps the index to the new last page.
							activity.imagePager.setAdapter(activity.pagerAdapter);
							activity.imagePager.setCurrentItem(currentItem);
						}
					}
				} else {
					Intent intent = new Intent(activity, RearrangeImageActivity.class);
					intent.putExtra("uriList", activity.uriCopy);
					activity.rearrangeLauncher.launch(intent, null);
				}
			} else {
				// pick more images, with the button at the bottom
				e_2 picker = new e_2(new WeakReference<>(activity));
				picker.f_4 = f.a.t.h.c_2.IMAGE;
				picker.o = f.a.t.h.b_2.BOTTOM;
				picker.h(new ImagesAddedListener(activity));
			}
		}
	}
}
