// Stand-in for RangeSeekBar (com.jaygoo.widget, Jay-Goo/RangeSeekBar 3.x, not published to the registry used here): value and touch events.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
