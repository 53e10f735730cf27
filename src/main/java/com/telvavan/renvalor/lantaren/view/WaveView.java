/*
 * Draws filled circles that grow from minRadius to maxRadius while moving from the start color and
 * alpha toward the end ones, like ripples spreading out. start seeds one ripple and schedules the
 * handler. Each handler tick grows the ripples, adds followers while running and below ringCount,
 * drops those past maxRadius and invalidates. Each onDraw paints the ripples and queues the next
 * tick while any remain. stop only blocks new ripples, so the loop ends once the existing ones
 * have grown out.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 无数声波效果的view
 */
public class WaveView extends View {

    public Paint paint;
    /**
     * Ordered oldest first: the handler grows index 0 by elapsed time and places each later ripple
     * one spacing behind the ripple before it.
     */
    public List<Ripple> ripples;
    public float minRadius, maxRadius, growthRate;
    public int ringCount, startColor = 0xffffffff, endColor = 0xffffffff;
    /**
     * Time of the last draw or start; the handler multiplies the milliseconds elapsed since then
     * by growthRate.
     */
    public long startTime;
    public float startAlpha = 0.4f, endAlpha = 0.0f;
    public boolean running = false;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index from the styleable array, each with a default used when it
        // is absent.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.f1);
        minRadius = a.getDimensionPixelSize(7, ScreenUtils.dpToPx(24.0F));
        maxRadius = a.getDimensionPixelSize(3, ScreenUtils.dpToPx(40.0F));
        startColor = a.getColor(6,
                context.getResources().getColor(R.color.c_3cb2ff));
        endColor = a.getColor(2,
                context.getResources().getColor(R.color.c_3cb2ff));

        startAlpha = a.getFloat(5, 1.0f);
        endAlpha = a.getFloat(1, 0.0f);

        ringCount = a.getInt(0, 2);
        // Time in milliseconds for a ripple to grow from minRadius to maxRadius: with radii of 48
        // px and 80 px and the default 1000, growthRate is 0.032 px per ms, about 1.6 px per 50 ms
        // tick.
        int waveDelay = a.getInt(4, 1000);
        a.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //计算波纹半径的增速
        growthRate = (maxRadius - minRadius) / (waveDelay);
        ripples = new ArrayList<>();
    }

    public void setColor(int color) {
        this.startColor = color;
        this.endColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getVisibility() == VISIBLE) {
            for(Ripple ripple : ripples) {
                // A ripple still exactly at minRadius, such as one just added, is skipped.
                if(ripple.radius != minRadius) {
                    // setColor also replaces the paint's alpha with the color's alpha, so setAlpha
                    // must come after it.
                    paint.setColor(ripple.color);
                    paint.setAlpha(ripple.alpha);
                    // Centered at (maxRadius, maxRadius), so the largest circle fits a square 2 *
                    // maxRadius wide at the view's top-left.
                    canvas.drawCircle(maxRadius, maxRadius, ripple.radius, paint);
                }
            }
        }

        // Each draw restarts the clock and queues the next tick, so the animation loops until the
        // handler has removed every ripple.
        if(ripples.size() > 0) {
            startTime = System.currentTimeMillis();
            animHandler.sendEmptyMessageDelayed(1, 50);
        }

    }

    public void start() {
        if(running) {
            return;
        }
        // A ripple is seeded only when none remain; if old ripples are still expanding after stop,
        // setting running again lets the handler resume adding ripples behind them.
        if(ripples.size() == 0) {
            //每次启动都有都新建一个波纹,当然也可以创建多个波纹，这里暂时只提供一个波纹
            Ripple ripple = new Ripple();
            ripple.radius = minRadius;
            ripple.color = startColor;
            ripple.alpha = (int) (startAlpha * 255);
            ripples.add(ripple);
            startTime = System.currentTimeMillis();
            animHandler.sendEmptyMessageDelayed(1, 50);
        }
        running = true;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE stops adding ripples; with INVISIBLE the loop keeps running while onDraw skips
        // painting.
        if(visibility == GONE) {
            stop();
        }
    }

    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(ripples.size() <= 0) {
                return;
            }
            long intervalTime = (System.currentTimeMillis() - startTime);
            int index = 0;//当前波纹的下标，用于取前一个波纹

            List<Ripple> tmpList = new ArrayList<>();
            for(Ripple ripple : ripples) {
                if(index == 0) {
                    // Example: with radii 48 and 80 and two rings, the spacing is 16 px, so the
                    // second ripple stays 16 px inside the first, but never below minRadius.
                    ripple.radius = ripple.radius + intervalTime * growthRate;
                } else {
                    Ripple lastRipple = ripples.get(index - 1);
                    ripple.radius = Math.max(minRadius, lastRipple.radius
                            - (maxRadius - minRadius) / ringCount);//设置滞后值，这样就会慢慢减小
                }

                //设置渐变色
                float percent = Math.min(1, (ripple.radius - minRadius) / (maxRadius - minRadius));
                ripple.alpha = interpolateAlpha(percent);
                ripple.color = blendColor(percent);

                // Collected and removed after the loop, because removing from the list while
                // iterating over it would throw ConcurrentModificationException.
                if(ripple.radius > maxRadius) {
                    tmpList.add(ripple);
                }
                index++;
            }

            if(running && ripples.size() < ringCount) {
                // A new ripple is added once the newest ripple's radius reaches the spacing value.
                if(ripples.get(ripples.size() - 1).radius >= (maxRadius - minRadius) / ringCount) {
                    //如果最新一个波纹的半径已达到一个波纹间隔
                    Ripple ripple = new Ripple();
                    ripple.radius = minRadius;
                    ripple.color = startColor;
                    ripple.alpha = (int) (startAlpha * 255);
                    ripples.add(ripple);
                }
            }

            ripples.removeAll(tmpList);
            invalidate();
        }
    };

    private int blendColor(float fraction) {
        // Each channel is mixed linearly, and Color.rgb returns an opaque color, so only
        // paint.setAlpha sets the transparency.
        int red = Color.red(startColor) + (int) ((Color.red(endColor) - Color.red(startColor)) * fraction);
        int green = Color.green(startColor) + (int) ((Color.green(endColor) - Color.green(startColor)) * fraction);
        int blue = Color.blue(startColor) + (int) ((Color.blue(endColor) - Color.blue(startColor)) * fraction);
        return Color.rgb(red, green, blue);
    }

    private int interpolateAlpha(float fraction) {
        // Example: startAlpha 1.0 and endAlpha 0.0 at fraction 0.5 give 127.5, truncated to 127.
        float alpha = (startAlpha + (endAlpha - startAlpha) * fraction) * 255.0f;
        return (int) alpha;
    }

    public static class Ripple {
        public float radius = 0;
        public int alpha = 255;
        public int color = 0xffffff;
    }
}
