package svga;

import com.opensource.svgaplayer.SVGACallback;

/**
 * The app's name for the SVGA player's playback callback (finished, repeat, step, pause).
 */
public interface SvgaCallback extends SVGACallback {
}
