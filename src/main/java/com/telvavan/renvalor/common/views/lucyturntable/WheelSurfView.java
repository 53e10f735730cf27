/*
 * Builds a spinning-wheel widget from a full-size pan view with a tappable image centered above
 * it. Width fixes both measured sides, so the widget is square. Taps on the center image are
 * throttled and sent to the listener's bindWheelItem. Wheel settings travel through
 * WheelSurfBuilder into applyConfig, which copies them onto the pan. Positions passed to
 * rotateToPosition and scrollToPosition are mirrored against the pan's item count. The center
 * image pulses without end: the pulse restarts after every wheel result, stops on stop(), and is
 * paused while the view is detached.
 */
package com.telvavan.renvalor.common.views.lucyturntable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.ViewClickUtils;

import app.wheel.WheelSurfListener;

import com.telvavan.renvalor.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class WheelSurfView extends RelativeLayout {

    public WheelSurfPanView panView;

    public ImageView centerImage;

    public Integer centerImageRes;

    /**
     * Cleared on the first onMeasure, so the listener that fixes the center image's size is added
     * only once, even though measuring repeats.
     */
    public boolean firstLayout = true;

    /**
     * The caller's own listener, read on each center-image click; the pan is handed a wrapper
     * built in setListener instead.
     */
    public WheelSurfListener listener;

    public Context context;

    public WheelSurfView(Context context) {
        super(context);
        init(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AnimatorSet animatorSet;
    /**
     * Order matters here: the pan is added before the center image so RelativeLayout draws the
     * image on top, and setupAnimators runs last because its animators target centerImage.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WheelSurfView);
            try {
                // getResourceId returns 0 when the attribute is absent, which the check below
                // turns into the default icon.
                centerImageRes = typedArray.getResourceId(3, 0);
            } finally {
                typedArray.recycle();
            }
        }

        panView = new WheelSurfPanView(context, attrs);
        LayoutParams panViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        panViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        panView.setLayoutParams(panViewParams);
        addView(panView);


        centerImage = new ImageView(context);
        if (centerImageRes == null || centerImageRes == 0) {
            centerImage.setImageResource(R.mipmap.icon_node);
        } else {
            centerImage.setImageResource(centerImageRes);
        }

        LayoutParams constLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        constLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerImage.setLayoutParams(constLayoutParams);
        addView(centerImage);

        // Because the listener field is read inside each click, a listener set after construction
        // still receives clicks, and with none set a click does nothing.
        ViewClickUtils.setThrottledClick(centerImage, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (listener != null) {
                    listener.bindWheelItem((ImageView) view, WheelSurfView.this);
                }
            }
        });
        setupAnimators();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int parentWidth = getMeasuredWidth();
        // The width-based EXACTLY spec is passed for both dimensions below, so the view comes out
        // square. For example, a 1080 by 1920 slot measures as 1080 by 1080.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth,
                MeasureSpec.EXACTLY);

        if (firstLayout) {
            firstLayout = !firstLayout;
            centerImage.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call, so it pins the size
                            // from the first completed layout only.
                            centerImage.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);

                            float w = centerImage.getMeasuredWidth();
                            float h = centerImage.getMeasuredHeight();

                            // Replacing WRAP_CONTENT with the measured pixel size fixes the center
                            // image's footprint for all later layouts.
                            ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                            params.width = (int) w;
                            params.height = (int) h;
                            centerImage.setLayoutParams(params);
                        }
                    });
        }

        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

    public void setListener(WheelSurfListener listener) {
        // The wrapper forwards every callback to the given listener without a null check, so the
        // argument must be non-null before the pan reports anything.
        WheelSurfListener myListener  =   new WheelSurfListener() {
            @Override
            public void onWheelAnimate(ValueAnimator valueAnimator) {
                listener.onWheelAnimate(valueAnimator);
            }
            @Override
            public void onWheelResult(int index, String text) {
                listener.onWheelResult(index , text);
                // Restarts the center-image pulse once a spin has produced its result.
                startAnimation();
            }

            @Override
            public void bindWheelItem(ImageView item, WheelSurfView wheelSurfView) {
                listener.bindWheelItem(item , wheelSurfView);
            }
        };
        panView.setListener(myListener);
        this.listener = listener;
    }

    public void applyConfig(WheelSurfBuilder config) {
        // In each check, null or 0 means the pan keeps its current value for that setting. A
        // builder left at defaults changes nothing except direction.
        if (WheelSurfBuilder.getLabels(config) != null) {
            panView.setLabels(WheelSurfBuilder.getLabels(config));
        }
        if (WheelSurfBuilder.getTextColor(config) != null && WheelSurfBuilder.getTextColor(config) != 0) {
            panView.setTextColor(WheelSurfBuilder.getTextColor(config));
        }
        if (WheelSurfBuilder.getBitmaps(config) != null) {
            panView.setBitmaps(WheelSurfBuilder.getBitmaps(config));
        }
        if (WheelSurfBuilder.getBackground(config) != null && WheelSurfBuilder.getBackground(config) != 0) {
            panView.setWheelBackground(WheelSurfBuilder.getBackground(config));
        }
        if (WheelSurfBuilder.getItemCount(config) != 0) {
            panView.setItemCount(WheelSurfBuilder.getItemCount(config));
        }
        if (WheelSurfBuilder.getOffset(config) != 0) {
            panView.setOffset(WheelSurfBuilder.getOffset(config));
        }

        if (WheelSurfBuilder.getAngle(config) != 0) {
            panView.setAngle(WheelSurfBuilder.getAngle(config));
        }

        if (WheelSurfBuilder.getSpeed(config) != 0) {
            panView.setSpeed(WheelSurfBuilder.getSpeed(config));
        }

        if (WheelSurfBuilder.getSlotCount(config) != 0) {
            panView.setSlotCount(WheelSurfBuilder.getSlotCount(config));
        }
        if (config.titles != null) {
            panView.setTitles(config.titles);
        }

        // Direction is passed unconditionally, so 0 is applied as a real value rather than
        // skipped.
        panView.setDirection(WheelSurfBuilder.getDirection(config));
        // Runs after every setter so the pan applies the complete set of values at once.
        panView.applyConfig();
    }

    public void scrollToPosition(int pos) {
        if (panView != null) {
            // positions are mirrored against the pan's item count
            panView.setPosition(panView.itemCount - pos + 1);
        }
    }

    public void stop() {
        if (panView != null) {
            panView.stopRotate();
            cancelAnimation();
        }
    }

    public void rotateToPosition(int pos, boolean timeReset) {
        if (panView != null) {
            // Uses the same mirroring as scrollToPosition: with itemCount 6, pos 2 targets 5.
            // timeReset is passed straight through to the pan.
            panView.setTargetPosition(panView.itemCount - pos + 1);
            panView.startRotate(timeReset);
        }
    }

    /**
     * Both axes scale 1 to 0.8 and back over 1000 ms, repeating forever, and play together so the
     * image shrinks evenly. The set is started immediately, so a new view pulses from
     * construction.
     */
    private void setupAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(centerImage, "scaleY", 1.f, 0.8f, 1.0f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorList.add(animatorY);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(centerImage, "scaleX", 1.f, 0.8f, 1.0f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorList.add(animatorX);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    public long startTime;
    private void startAnimation() {
        animatorSet.start();
    }

    private void cancelAnimation() {
        animatorSet.cancel();
    }

    private boolean pulseWasRunning;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pulseWasRunning) {
            pulseWasRunning = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether the pulse was running before cancelling it, so that a view stopped with
        // stop() stays still after being reattached.
        pulseWasRunning = animatorSet.isStarted();
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public static List<Bitmap> createRotatedBitmaps(List<Bitmap> bitmaps) {
        // Bitmap i is turned by i times 360/n degrees; with 6 bitmaps the angles are 0, 60, 120,
        // 180, 240 and 300. An empty list divides by 0.0, giving Infinity, but the loop never
        // runs, so an empty list comes back.
        float rotatedAngle = (float) (360.0 / bitmaps.size());
        List<Bitmap> rotatedBitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap b = bitmaps.get(i);
            int w = b.getWidth();
            int h = b.getHeight();
            Matrix m = new Matrix();
            // A scale of 1 by 1 leaves the size unchanged, so only the rotation has an effect.
            m.postScale(1, 1);
            m.postRotate(i * rotatedAngle);
            // With a rotation that is not a multiple of 90 degrees, the result is larger than the
            // source, because it must hold the rotated corners.
            Bitmap newBitmap = Bitmap.createBitmap(b, 0, 0, w, h, m, true);
            rotatedBitmaps.add(newBitmap);
        }
        return rotatedBitmaps;
    }

    /**
     * Holds the wheel settings read by applyConfig. Every setter returns the same instance for
     * chaining, and fields left at 0 or null are skipped when they are applied.
     */
    public final static class WheelSurfBuilder {

        public String[] labels;
        public List<Bitmap> bitmaps;
        public int speed = 0;
        public int itemCount = 0;
        public Integer[] iconIds;
        public int slotCount;
        public int direction = 0;
        public Integer background = 0;
        public Integer startOffset = 0;
        public Integer textColor = 0;
        public float angle = 0;
        public int offset;
        public List<String> titles;

        public WheelSurfBuilder setTitles(List<String> titles) {
            this.titles = titles;
            return this;
        }

        public WheelSurfBuilder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public WheelSurfBuilder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public WheelSurfBuilder setBitmaps(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
            return this;
        }

        public WheelSurfBuilder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public WheelSurfBuilder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public WheelSurfBuilder setSlotCount(int slotCount) {
            this.slotCount = slotCount;
            return this;
        }

        public WheelSurfBuilder setIconIds(Integer[] iconIds) {
            this.iconIds = iconIds;
            return this;
        }

        public WheelSurfBuilder setLabels(List<String> labelList) {
            // Copies the list into a new array, so later changes to the list do not reach the
            // builder; a null list throws.
            this.labels = labelList.toArray(new String[labelList.size()]);
            return this;
        }

        /**
         * Returns the same mutable instance rather than a copy.
         */
        public WheelSurfBuilder build() {
            return this;
        }

        public WheelSurfBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public WheelSurfBuilder setTextColor(Integer color) {
            this.textColor = color;
            return this;
        }

        public WheelSurfBuilder setBackground(Integer background) {
            this.background = background;
            return this;
        }

        public WheelSurfBuilder setAngle(float angle) {
            this.angle = angle;
            return this;
        }

        /**
         * The static getters simply read the matching fields of the given builder and are the
         * accessors applyConfig uses.
         */
        public static int getSlotCount(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.slotCount;
        }

        public static int getDirection(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.direction;
        }

        public static String[] getLabels(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.labels;
        }

        public static Integer getTextColor(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.textColor;
        }

        public static List getBitmaps(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.bitmaps;
        }

        public static Integer getBackground(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.background;
        }

        public static int getItemCount(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.itemCount;
        }

        public static int getOffset(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.offset;
        }

        public static float getAngle(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.angle;
        }

        public static int getSpeed(WheelSurfBuilder mWheelSurfBuilder) {
            return mWheelSurfBuilder.speed;
        }
    }
}
