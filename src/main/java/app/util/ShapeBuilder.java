/*
 * Collects shape settings through chained setters and turns them into a GradientDrawable,
 * resolving color resource ids and converting dp sizes to pixels with the Resources captured by
 * create. build picks the platform shape and a per-shape apply step that may stroke, fill and
 * round the drawable, and it sets the result as the background of any views given. buildNormal and
 * buildPressed keep two built drawables, which applyStateDrawable combines into a
 * StateListDrawable for the selected, focused and default states. copy gives a shallow clone, so a
 * variant's scalar settings can change without touching the first builder.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * GradientDrawable构建工具类
 */
public class ShapeBuilder implements Cloneable {

    public GradientDrawable.Orientation orientation;
    public List<Integer> colors;
    public Resources resources;

    //圆角所需
    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    //描边所需
    public int strokeColor;
    public int strokeWidth;

    //背景色所需
    public int solidColor;

    public GradientDrawable normal;
    public GradientDrawable pressed;

    /**
     * The builder's own code (0 rect, 1 ring, 2 oval, 3 line); build picks its apply step by it
     * and maps it to the platform's shape. 0 is the default.
     */
    public int shape; //形状

    /**
     * Each corner still at 0 takes the overall radius: radius 8 with topLeft 4 gives 4, 8, 8, 8.
     * The method writes the fields themselves, so after one build a later setRadius no longer
     * reaches those corners, and a single corner cannot stay at 0 while radius is non-zero.
     */
    private void applyDefaultRadii() {
        //初始化四角圆弧大小
        //设置了全角圆弧但没有设置四角
        if (topLeftRadius == 0) topLeftRadius = radius;
        if (topRightRadius == 0) topRightRadius = radius;
        if (bottomLeftRadius == 0) bottomLeftRadius = radius;
        if (bottomRightRadius == 0) bottomRightRadius = radius;
    }

    public ShapeBuilder() {
        shape = 0;
    }

    public static ShapeBuilder create(Context context) {
        // Only the application context's Resources are kept. A builder made with the bare
        // constructor has no Resources, yet a rect or ring build, or any gradient, reads them.
        Resources resources = context.getApplicationContext().getResources();
        ShapeBuilder result = new ShapeBuilder();
        result.setResources(resources);
        return result;
    }

    /**
     * Both values must be non-null for build to draw a gradient. The list holds color resource
     * ids, which are resolved in order into the gradient's colors.
     */
    public ShapeBuilder setGradient(GradientDrawable.Orientation orientation, List<Integer> colors) {
        this.orientation = orientation;
        this.colors = colors;
        return this;
    }

    public ShapeBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        return this;
    }

    public ShapeBuilder setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        return this;
    }

    public ShapeBuilder setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    /**
     * The width is in dp and the color is a resource id. Rect and ring builds draw a stroke only
     * when the color is non-zero and the width is above 0.
     */
    public ShapeBuilder setStroke(int strokeWidth, @ColorRes int strokeColor) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ShapeBuilder setStrokeColor(@ColorRes int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ShapeBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * This is a resource id. 0 leaves the drawable unfilled, and only rect and ring builds apply
     * it.
     */
    public ShapeBuilder setSolidColor(@ColorRes int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    //配置矩形形状
    public ShapeBuilder setRectShape() {
        shape = 0;
        return this;
    }

    public ShapeBuilder setRingShape() {
        shape = 1;
        return this;
    }

    public ShapeBuilder setOvalShape() {
        shape = 2;
        return this;
    }

    public ShapeBuilder setLineShape() {
        shape = 3;
        return this;
    }

    private void setResources(Resources resources) {
        this.resources = resources;
    }

    private void addDefaultState(StateListDrawable drawable, GradientDrawable orDefault) {
        drawable.addState(new int[]{}, orDefault);
    }

    private void addStateDrawable(StateListDrawable drawable, int state, GradientDrawable orPressed) {
        drawable.addState(new int[]{state}, orPressed);
    }

    public ShapeBuilder buildNormal() {
        normal = build();
        return this;
    }

    public ShapeBuilder buildPressed() {
        pressed = build();
        return this;
    }

    /**
     * Each call returns a fresh drawable, and every view passed in gets that same instance as its
     * background. With no views it only builds.
     */
    public GradientDrawable build(View... views) {
        applyDefaultRadii();//补充radius
        GradientDrawable result;
        if ((orientation != null) && (colors != null)) {
            int colorArray[] = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                colorArray[i] = resources.getColor(colors.get(i));
            }
            result = new GradientDrawable(orientation, colorArray);
        } else {
            result = new GradientDrawable();
        }
        // Oval and line take the platform's OVAL and LINE; a ring is drawn as the platform's filled
        // oval (1), the round badge its callers fill and stroke.
        result.setShape(shape == 2 ? GradientDrawable.OVAL : shape == 3 ? GradientDrawable.LINE : shape);
        // Only rect applies corner radii, and only rect and ring apply stroke and fill; oval and
        // line just set the background. Any other code runs no apply step.
        switch (shape) {
            case 0:
                applyRectBackground(views, resources, result);
                break;
            case 1:
                applyRingBackground(views, resources, result);
                break;
            case 2:
                applyOvalBackground(views, resources, result);
                break;
            case 3:
                applyLineBackground(views, resources, result);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The clone is shallow: the colors list and the normal and pressed drawables are shared with
     * this builder, while the numbers and the shape code are copied. The catch leaves null as the
     * result.
     */
    public ShapeBuilder copy() {
        ShapeBuilder result = null;
        try {
            result = clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @NonNull
    @Override
    public ShapeBuilder clone() throws CloneNotSupportedException {
        return (ShapeBuilder) super.clone();
    }

    /**
     * StateListDrawable uses the first entry whose states match, so selected wins over focused.
     * The empty default set matches anything and so has to be added last. The pressed drawable
     * serves both selected and focused, and this relies on buildNormal and buildPressed having
     * stored the two drawables.
     */
    public StateListDrawable applyStateDrawable(View... views) {
        StateListDrawable drawable = new StateListDrawable();
        addStateDrawable(drawable, android.R.attr.state_selected, pressed);
        addStateDrawable(drawable, android.R.attr.state_focused, pressed);
        addDefaultState(drawable, normal);

        for (View view : views) {
            view.setBackground(drawable);
        }
        return drawable;
    }

    private void applyRingBackground(View[] views, Resources resources, GradientDrawable result) {
        // As an example, a width of 2 dp on a density-2 screen gives a 4 px stroke; the color is
        // resolved from its resource id here.
        if (strokeColor != 0 && strokeWidth > 0) {
            result.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, resources.getDisplayMetrics()), resources.getColor
                    (strokeColor));
        }
        if (solidColor != 0) {
            result.setColor(resources.getColor(solidColor));
        }
        for (View view : views) {
            view.setBackground(result);
        }
    }

    private void applyOvalBackground(View[] views, Resources resources, GradientDrawable result) {
        for (View view : views) {
            view.setBackground(result);
        }
    }

    private void applyLineBackground(View[] views, Resources resources, GradientDrawable result) {
        for (View view : views) {
            view.setBackground(result);
        }
    }

    private void applyRectBackground(View[] views, Resources resources, GradientDrawable result) {
        if (strokeColor != 0 && strokeWidth > 0) {
            int widthPxInt =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, resources.getDisplayMetrics());
            result.setStroke(widthPxInt, resources.getColor(strokeColor));
        }
        if (solidColor != 0) {
            result.setColor(resources.getColor(solidColor));
        }

        // The eight values are x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, each converted from dp. For example, 8 dp at density 2 gives 16 px on both
        // axes of that corner.
        float[] radii = new float[8];
        //添加四角圆弧
        //左上
        radii[0] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadius, resources.getDisplayMetrics());
        radii[1] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadius, resources.getDisplayMetrics());
        //右上
        radii[2] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadius, resources.getDisplayMetrics());
        radii[3] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadius, resources.getDisplayMetrics());
        //右下
        radii[4] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadius, resources.getDisplayMetrics());
        radii[5] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadius, resources.getDisplayMetrics());
        //左下
        radii[6] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadius, resources.getDisplayMetrics());
        radii[7] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadius, resources.getDisplayMetrics());

        result.setCornerRadii(radii);
        for (View view : views) {
            view.setBackground(result);
        }
    }
}
