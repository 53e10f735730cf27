// Stand-in for the SVGA animation player (com.opensource.svgaplayer, SVGAPlayer-Android, not served): playback events.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
