// Stand-in for the SVGA animation player (com.opensource.svgaplayer, SVGAPlayer-Android, not served): a loaded animation. The stand-in's
// animation is one solid shape (an oval or a rectangle) in one colour, shown for its frames at its fps.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final boolean oval;
    final int color;
    final int frames;
    final int fps;

    SVGAVideoEntity(boolean oval, int color, int frames, int fps) {
        this.oval = oval;
        this.color = color;
        this.frames = frames;
        this.fps = fps;
    }
}
