// Stand-in for RangeSeekBar (com.jaygoo.widget, Jay-Goo/RangeSeekBar 3.x, not published to the registry used here): one thumb; its indicator text (else its value) is drawn above
// it while it is dragged.
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    private final boolean isLeft;
    private String indicatorText;

    public SeekBar(RangeSeekBar rangeSeekBar, boolean isLeft) {
        this.rangeSeekBar = rangeSeekBar;
        this.isLeft = isLeft;
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        rangeSeekBar.invalidate();
    }

    public String getIndicatorText() {
        return indicatorText;
    }

    public boolean isLeft() {
        return isLeft;
    }
}
