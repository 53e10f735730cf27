/*
 * Draws a countdown ring: a filled disc, a full ring around it, and an arc from the top whose
 * sweep tracks the share of time left. Each onDraw lowers remainingTime by the time since the
 * previous frame, recomputes progress and sweep, and requests another frame while time remains.
 * setDuration restarts the countdown, and the clock itself starts on the first draw after that.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.R;

public class CircleProgressView extends View {

    //用于定义的圆形进度条的所有形状的边界。以下参数需要从外面传递进来
    public int ringColor;     //圆环颜色
    public int fillColor;    //圆内颜色
    public int progressColor;     //进度条颜色
    public int strokeWidth;  //圆形进度条的宽度
    public int progress = 40;       //进度
    public int sweepAngle = 144;        //进度条的度数
    public static int MAX_PROGRESS = 100;    //总进度
    public int duration = 5000;    //倒计时时长，单位ms
    public int remainingTime = 5000;    //距离倒计时结束的时间，单位ms
    public long startTime = 0;    //开始倒计时的时间，单位ms


    //用于绘制的画笔
    public Paint paint;

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public CountdownListener countdownListener;


    public int getProgress() {
        return progress;
    }

    /**
     * Values above MAX_PROGRESS are clamped to a full circle; otherwise the sweep uses integer
     * division, so 40 gives 360*40/100 = 144 degrees, the default sweepAngle.
     */
    public void setProgress(int progress) {
        if (progress > MAX_PROGRESS) {
            this.progress = MAX_PROGRESS;
            sweepAngle = 360;
        } else {
            this.progress = progress;
            sweepAngle = 360 * progress / MAX_PROGRESS;
        }
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        //创建小圆圈的半径
        int circleRadius = this.getWidth() / 2;

        //圆心坐标
        int circleCentreX = this.getWidth() / 2;

        //绘制圆心
        paint.setColor(fillColor);
        // Both centre coordinates use the width, so the view is treated as square. With width 200
        // and strokeWidth 20 the disc has radius 100 - 20 = 80, leaving the outer 20 px for the
        // ring.
        paint.setStyle(Paint.Style.FILL);
        //第一个参数：圆心距离左边宽度；第二个参数：圆心距离上边高度；第三个参数：半径；第四个参数：画笔
        canvas.drawCircle(circleCentreX, circleCentreX, circleRadius - strokeWidth, paint);


        //重新计算半径，需要考虑控件的边界，此时的半径不打在外边界，在圆环中间
        circleRadius = circleRadius - strokeWidth + (strokeWidth / 2);
        //绘制圆环
        paint.setStrokeWidth(strokeWidth);//设置圆环宽度
        // The ring radius was moved to the middle of the stroke, 80 + 10 = 90 in the same example,
        // so the stroke covers 80..100 and stays inside the view.
        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setColor(ringColor);
        paint.setAntiAlias(true);    //消除锯齿
        //（圆心距离左边宽度，圆心距离上边高度，半径，画笔）
        canvas.drawCircle(circleCentreX, circleCentreX, circleRadius, paint);  //画出圆环

        //框定圆弧的边界
        //第一个，第二个参数圆弧左边框(距离左边高度，距离顶部高度)，第三个，第四个点是圆弧右边框(距离左边高度，距离顶部高度)
        RectF oval = new RectF(circleCentreX - circleRadius,
                circleCentreX - circleRadius,
                circleCentreX + circleRadius,
                circleCentreX + circleRadius);


        //计算剩余时间，刷新重绘
        if (startTime == 0) {
            // The first frame only records the start time, so nothing is subtracted before the
            // countdown is first drawn.
            startTime = System.currentTimeMillis();
        } else if (remainingTime > 0) {
            // Later frames, while time remains, subtract the time since the previous frame and restart the clock, so
            // remainingTime shrinks by per-frame deltas; it is clamped at 0 and onFinish is called
            // when it drops below zero.
            remainingTime -= (System.currentTimeMillis() - startTime);
            startTime = System.currentTimeMillis();
            if (remainingTime < 0) {
                remainingTime = 0;
                if (countdownListener != null) {
                    countdownListener.onFinish();
                }
            }
        }
        // Progress is the percentage of time left: duration 5000 with 2500 remaining gives 50, a
        // half circle. duration must be nonzero, or this integer division throws
        // ArithmeticException.
        int newProgress = 100 * remainingTime / duration;
        if (newProgress != progress) {
            setProgress(newProgress);
        }
        paint.setColor(progressColor);//进度条的颜色
        //绘制进度条
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
        // Requesting frames while time remains is what advances the countdown; at 0 the view stops
        // redrawing itself.
        if (remainingTime > 0) {
            invalidate();
        }

    }

    //在代码中直接创建时调用
    public CircleProgressView(Context context) {
        this(context, null);
    }

    //如果是在布局XML文件中引用的，会走这个布局
    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Context context;

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context is stored before initAttributes because that method reads attributes through
        // this field.
        this.context = context;
        //初始化自定义属性
        initAttributes(attrs);
    }

    //初始化从外部传进来的自定义属性
    private void initAttributes(AttributeSet attrs) {
        //在绘制里面去获取自定义的属性值
        paint = new Paint(); //初始化画笔

        //获取布局中对应的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Attributes are read by index into the CircleProgressView styleable: 0 is the fill, 1 the
        // stroke width (20 px by default), 2 the ring color and 3 the progress color. Each color
        // falls back to an app color resource.
        ringColor = typedArray.getColor(2, getResources().getColor(R.color.colorPrimary));
        fillColor = typedArray.getColor(0, getResources().getColor(R.color.colorPrimaryDark));
        progressColor = typedArray.getColor(3, getResources().getColor(R.color.colorAccent));
        strokeWidth = typedArray.getDimensionPixelOffset(1, 20);
        typedArray.recycle();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        remainingTime = duration;
        // Zeroing startTime makes the next onDraw restart the clock with the full duration; no
        // redraw is requested here.
        startTime = 0;
    }

    public interface CountdownListener {
        void onFinish();
    }
}
