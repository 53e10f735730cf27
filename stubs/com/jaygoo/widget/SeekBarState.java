// Stand-in for RangeSeekBar (com.jaygoo.widget, Jay-Goo/RangeSeekBar 3.x, not published to the registry used here): the state of one thumb.
package com.jaygoo.widget;

public class SeekBarState {

    public String indicatorText;
    public float value;
    public boolean isMin;
    public boolean isMax;

    @Override
    public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + isMin + " ,isMax: " + isMax;
    }
}
