// Stand-in for the SVGA animation player (com.opensource.svgaplayer, SVGAPlayer-Android, not served): the ImageView that plays an animation set as
// its SVGADrawable, which draws the animation's shape while it plays. The layout's app:source names an asset to load
// the animation from. A play with a loop count (setLoops, or the layout's app:loopCount; 0, the default, is endless)
// ends after its loops of frames at the animation's fps, reporting onStep for the last frame and onFinished; an
// endless play runs until stopAnimation. When clearsAfterStop is on (the default), stopping clears what is drawn and
// keeps the animation, so a later startAnimation plays it again. A startAnimation before the source has loaded plays
// once it has loaded, unless stopped first.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private boolean startOnLoad;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            if (callback != null && getDrawable() instanceof SVGADrawable) {
                callback.onStep(((SVGADrawable) getDrawable()).getVideoItem().frames - 1, 1.0);
            }
            stopAnimation(clearsAfterStop);
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /** The layout's loopCount and source attributes (declared in the app's resources, as the library's would merge there). */
    private void readAttributes(Context context, AttributeSet attrs) {
        int loopCount = context.getResources().getIdentifier("loopCount", "attr", context.getPackageName());
        if (attrs != null && loopCount != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{loopCount});
            loops = a.getInt(0, 0);
            a.recycle();
        }
        int source = context.getResources().getIdentifier("source", "attr", context.getPackageName());
        if (attrs == null || source == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{source});
        String name = a.getString(0);
        a.recycle();
        if (name != null) {
            new SVGAParser(context).decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    setImageDrawable(new SVGADrawable(videoItem));
                    if (startOnLoad) startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            startOnLoad = true;
            return;
        }
        removeCallbacks(finish);
        animating = true;
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        drawable.setCleared(false);
        if (loops > 0) {
            postDelayed(finish, loops * drawable.getVideoItem().frames * 1000L / drawable.getVideoItem().fps);
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        startOnLoad = false;
        if (clear && getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).setCleared(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
