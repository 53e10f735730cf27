/*
 * DividerBuilder gathers the header view type, the showLast flag and an optional callback, and
 * build() passes them to HeaderDivider, a RecyclerView decoration. HeaderDivider decides each
 * adapter position with lineAbove and lineBelow. getItemOffsets reserves the line's height next to
 * the row, and onDraw paints into that gap. Both methods use the same two checks, so a line is
 * drawn only where space was reserved.
 */
package divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;
import decoration.DividerCallback;

/**
 * Builds a thin divider line for lists that mix group header rows with item rows: the line is
 * drawn above each header row of the given view type, so it separates one group from the next.
 * The header at the top of the list gets none; showLast decides whether the last row of the list
 * also gets a line under it. An optional callback can leave out single rows.
 */
public class DividerFactory {

    /**
     * showLast starts true and callback starts null, so a bare builder puts a line above every
     * header after the first and one under the last row.
     */
    public static class DividerBuilder {
        private final int headerType;
        private boolean showLast = true;
        private DividerCallback callback;

        public DividerBuilder(int headerType) {
            this.headerType = headerType;
        }

        public DividerBuilder setShowLast(boolean showLast) {
            this.showLast = showLast;
            return this;
        }

        public DividerBuilder setCallback(DividerCallback callback) {
            this.callback = callback;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new HeaderDivider(headerType, showLast, callback);
        }
    }

    private static class HeaderDivider extends RecyclerView.ItemDecoration {
        private final int headerType;
        private final boolean showLast;
        private final DividerCallback callback;
        /**
         * Half a dp converted to pixels, but never below 1 px, so the line still shows on screens
         * where 0.5dp rounds down to 0.
         */
        private final int height = Math.max(1, ScreenUtils.dpToPx(0.5f));
        private final Paint paint = new Paint();

        HeaderDivider(int headerType, boolean showLast, DividerCallback callback) {
            this.headerType = headerType;
            this.showLast = showLast;
            this.callback = callback;
            // ARGB white with alpha 0x1A, so the line is a faint light stroke over whatever lies
            // behind the list.
            paint.setColor(Color.parseColor("#1AFFFFFF"));
        }

        /**
         * Example with view types [H, I, I, H, I]: position 0 is rejected by position <= 0, and
         * position 3 is a header, so it gets a line unless the callback answers false. Item rows
         * never get a line above.
         */
        private boolean lineAbove(RecyclerView parent, int position) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null || position <= 0) return false;
            if (adapter.getItemViewType(position) != headerType) return false;
            return callback == null || callback.hasDivider(position);
        }

        /**
         * Only the final adapter position qualifies, and only when showLast is set. In a list of 5
         * rows that is position 4, whatever its view type. The callback can still veto it.
         */
        private boolean lineBelow(RecyclerView parent, int position) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!showLast || adapter == null || position != adapter.getItemCount() - 1) return false;
            return callback == null || callback.hasDivider(position);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view that is being removed or animated out has no adapter position. Skipping it
            // avoids asking the adapter for the type of position -1.
            if (position == RecyclerView.NO_POSITION) return;
            // Sides with no line keep the offsets the RecyclerView passed in, so rows without a
            // line take no extra space.
            if (lineAbove(parent, position)) outRect.top = height;
            if (lineBelow(parent, position)) outRect.bottom = height;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The line spans the list's width inside its horizontal padding, not the full child
            // width.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) continue;
                if (lineAbove(parent, position)) {
                    // Fills the height-tall band just above the child, which is exactly the
                    // outRect.top space reserved for it.
                    c.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
                }
                if (lineBelow(parent, position)) {
                    // Fills the band just below the last child, matching the outRect.bottom space.
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
                }
            }
        }
    }
}
