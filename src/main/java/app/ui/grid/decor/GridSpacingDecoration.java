/*
 * Sets item offsets for a grid so that every column gets the same total gap. The outer edges and
 * the first row receive the full spacing. The column is the adapter position modulo spanCount, so
 * each item is assumed to take one span.
 */
package app.ui.grid.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // A spanCount of zero or less gives empty offsets, which also keeps the divisions below
        // from dividing by zero.
        if(spanCount>0){
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            int column;
            if(layoutManager instanceof GridLayoutManager){
                // The cast requires the grid's span lookup to be the default one; any other lookup
                // type makes it throw ClassCastException.
                GridLayoutManager manager = (GridLayoutManager) layoutManager;
                // Column index as given by the grid's default span lookup
                Objects.requireNonNull((GridLayoutManager.DefaultSpanSizeLookup) manager.getSpanSizeLookup());
                column = position % spanCount;
                Objects.requireNonNull(manager.getSpanSizeLookup());
            } else{
                column = position % spanCount;
            }

            // Example with spanCount 3 and spacing 12, using integer division: columns 0, 1 and 2
            // get left/right of 12/4, 8/8 and 4/12. Neighbouring sides add up to 12 (4+8, 8+4),
            // and the outer edges get 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top gap; later rows take theirs from the bottom spacing of
            // the row above.
            if (position < spanCount) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = spacing;
        }else{
            outRect.setEmpty();
        }

    }
}
