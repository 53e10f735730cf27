/*
 * Makes RecyclerView items of one chosen view type fill a whole row. A grid layout gets this
 * through a span-size lookup, and a staggered grid through each holder's layout params.
 */
package decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpanHelper {

    public static void applySpanSize(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int spanSize) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The old lookup is kept so that other items keep their sizes; calling this again
            // wraps the previous wrapper.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            // Items of the given view type take the whole row; others keep the previous lookup
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == spanSize) {
                        // Here spanSize is compared with the view type; a matching item gets the
                        // full span count, for example 3 in a three-column grid.
                        return gridLayoutManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }


    public static void applyFullSpan(RecyclerView.ViewHolder holder, final RecyclerView.Adapter adapter, final int spanSize) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            int position = holder.getLayoutPosition();
            int spanIndex = adapter.getItemViewType(position);
            boolean spanFull = spanIndex == spanSize;
            // Also set to false, so a recycled holder that once showed a full-width item loses
            // that span when it is bound to another type.
            slp.setFullSpan(spanFull);
        }
    }
}
