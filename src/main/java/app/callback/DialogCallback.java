package app.callback;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Range-bar events for a dialog that holds a RangeSeekBar: the dialog registers itself as the
 * bar's listener and gets the touch start and end under its own names; onRangeChanged is the
 * bar's own.
 */
public interface DialogCallback extends OnRangeChangedListener {

    void onStartTouch(RangeSeekBar bar, boolean isLeft);

    void onEndTouch(RangeSeekBar bar, boolean isLeft);

    @Override
    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        onStartTouch(view, isLeft);
    }

    @Override
    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        onEndTouch(view, isLeft);
    }
}
