// Stand-in for the sticky-header touch helper the code pairs with header-decor
// (ca.barrenechea.widget.recyclerview.decoration, edubarr/header-decor, not served; the helper is not part of
// header-decor itself): taps on the header stuck to the top of the list. It registers itself on the RecyclerView
// and reports a tap inside the top header's area as onStickyItemClick(header view, first visible position, header id).
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Registers itself on the RecyclerView when it is constructed. It intercepts a touch only when the
 * first attached child has a header and the touch falls within that header's height. A single tap
 * there calls the listener, if one is set, with the cached header view, that child's adapter
 * position and its header id, and then plays the click sound.
 */
public abstract class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnStickyItemClickListener {
        void onStickyItemClick(View view, int position, long headerId);
    }

    private final RecyclerView recyclerView;
    private final StickyHeaderDecoration decoration;
    private final GestureDetector gestureDetector;
    private OnStickyItemClickListener onStickyItemClickListener;

    public StickyHeaderTouchListener(RecyclerView recyclerView, StickyHeaderDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return handleTap(e);
            }
        });
        recyclerView.addOnItemTouchListener(this);
    }

    public abstract StickyHeaderAdapter getStickyHeaderAdapter();

    public void setOnStickyItemClickListener(OnStickyItemClickListener listener) {
        onStickyItemClickListener = listener;
    }

    private int headerPositionAt(MotionEvent e) {
        if (recyclerView.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        if (position == RecyclerView.NO_POSITION
                || getStickyHeaderAdapter().getHeaderId(position) == StickyHeaderDecoration.NO_HEADER_ID) {
            return RecyclerView.NO_POSITION;
        }
        View header = decoration.getHeader(recyclerView, position).itemView;
        return e.getY() <= header.getHeight() ? position : RecyclerView.NO_POSITION;
    }

    private boolean handleTap(MotionEvent e) {
        int position = headerPositionAt(e);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (onStickyItemClickListener != null) {
            View header = decoration.getHeader(recyclerView, position).itemView;
            onStickyItemClickListener.onStickyItemClick(header, position, getStickyHeaderAdapter().getHeaderId(position));
        }
        recyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (headerPositionAt(e) == RecyclerView.NO_POSITION) {
            return false;
        }
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
