/*
 * Computes how an image of a given size is scaled and offset inside a view to match an ImageView
 * scale type, and stores the result in public fields that callers read afterwards. layout is the
 * only entry point. It first clears earlier results through reset. It then picks a uniform scale,
 * or a per-axis scale for FIT_XY, and a translation in view pixels for the chosen type. fitWidth
 * records whether the width was the side matched to the view.
 */
package app.display;

import android.widget.ImageView;

/**
 * 图像缩放辅助工具
 */
public final class ImageScaleHelper {
    /**
     * Offset of the scaled image's left edge in view pixels; it is negative when the image
     * overflows the view and gets cropped. translateY is the same for the top edge.
     */
    public float translateX;
    public float translateY;
    /**
     * Per-axis factors; they differ only for FIT_XY.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    /**
     * Single factor describing the fit; for FIT_XY it is the larger of the two axis factors.
     */
    public float scale = 1.0F;
    public boolean fitWidth;

    public final float getTranslateX() { return translateX; }
    public final void setTranslateX(float s) { this.translateX = s; }
    public final float getTranslateY() { return translateY; }
    public final void setTranslateY(float s) { this.translateY = s; }
    public final float getScaleX() { return scaleX; }
    public final void setScaleX(float s) { this.scaleX = s; }
    public final float getScaleY() { return scaleY; }
    public final void setScaleY(float s) { this.scaleY = s; }
    public final float getScale() { return scale; }
    public final void setScale(float s) { this.scale = s; }
    public final boolean isFitWidth() { return fitWidth; }
    public final void setFitWidth(boolean b) { this.fitWidth = b; }

    /**
     * Any zero dimension returns before reset, so the previous results stay in place instead of
     * being cleared. The check also comes before the divisions below.
     */
    public final void layout(float viewWidth, float viewHeight, float imageWidth, float imageHeight, ImageView.ScaleType scaleType) {
        if (viewWidth == 0.0F || viewHeight == 0.0F || imageWidth == 0.0F || imageHeight == 0.0F) {
            return;
        }
        // Clearing first means any field a branch does not set keeps its default; CENTER, for
        // example, leaves every scale at 1.
        this.reset();
        float tx = (viewWidth - imageWidth) / 2.0F;
        float ty = (viewHeight - imageHeight) / 2.0F;
        // rw is the image aspect ratio and rh the view aspect ratio, so rw > rh means the image is
        // relatively wider than the view. Example: a 1000x500 image in a 1080x1920 view gives rw 2
        // and rh 0.5625.
        float rw = imageWidth / imageHeight;
        float rh = viewWidth / viewHeight;
        float hs = viewHeight / imageHeight;
        float ws = viewWidth / imageWidth;
        float ws2 = viewWidth / imageWidth;
        switch (scaleType) {
            case CENTER:
                this.translateX = tx;
                this.translateY = ty;
                break;
            case CENTER_CROP: {
                // A relatively wider image is scaled to the view height, so it covers the view and
                // overflows sideways. In the example the scale is 1920/500 = 3.84 and translateX
                // is (1080 - 3840)/2 = -1380, which centres the overflow.
                if (rw > rh) {
                    float scale = hs;
                    this.scale = scale;
                    this.fitWidth = false;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateX = (viewWidth - imageWidth * scale) / 2.0F;
                } else {
                    float scale = ws2;
                    this.scale = scale;
                    this.fitWidth = true;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateY = (viewHeight - imageHeight * scale) / 2.0F;
                }
                break;
            }
            case CENTER_INSIDE: {
                // An image smaller than the view on both axes is only centred, never enlarged;
                // otherwise the branches below scale it exactly as FIT_CENTER does.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    this.translateX = tx;
                    this.translateY = ty;
                } else if (rw > rh) {
                    float scale = ws;
                    this.scale = scale;
                    this.fitWidth = true;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateY = (viewHeight - imageHeight * scale) / 2.0F;
                } else {
                    float scale = hs;
                    this.scale = scale;
                    this.fitWidth = false;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateX = (viewWidth - imageWidth * scale) / 2.0F;
                }
                break;
            }
            case FIT_CENTER: {
                // Fits the relatively wider side. In the example the scale is 1080/1000 = 1.08,
                // the scaled height is 540, and translateY is (1920 - 540)/2 = 690, which centres
                // the image vertically.
                if (rw > rh) {
                    float scale = ws;
                    this.scale = scale;
                    this.fitWidth = true;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateY = (viewHeight - imageHeight * scale) / 2.0F;
                } else {
                    float scale = hs;
                    this.scale = scale;
                    this.fitWidth = false;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateX = (viewWidth - imageWidth * scale) / 2.0F;
                }
                break;
            }
            case FIT_START: {
                // Same scale as FIT_CENTER but with no translation, so the image stays at the
                // top-left corner.
                if (rw > rh) {
                    float scale = ws;
                    this.scale = scale;
                    this.fitWidth = true;
                    this.scaleX = scale;
                    this.scaleY = scale;
                } else {
                    float scale = hs;
                    this.scale = scale;
                    this.fitWidth = false;
                    this.scaleX = scale;
                    this.scaleY = scale;
                }
                break;
            }
            case FIT_END: {
                if (rw > rh) {
                    float scale = ws;
                    this.scale = scale;
                    this.fitWidth = true;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    // All leftover space goes before the image, pushing it to the bottom or right
                    // edge; in the example translateY is 1920 - 540 = 1380.
                    this.translateY = viewHeight - imageHeight * scale;
                } else {
                    float scale = hs;
                    this.scale = scale;
                    this.fitWidth = false;
                    this.scaleX = scale;
                    this.scaleY = scale;
                    this.translateX = viewWidth - imageWidth * scale;
                }
                break;
            }
            case FIT_XY: {
                // Stretches each axis independently, and fitWidth is true when the width factor is
                // the larger one.
                this.scale = Math.max(ws2, hs);
                this.fitWidth = ws2 > hs;
                this.scaleX = ws2;
                this.scaleY = hs;
                break;
            }
            default: {
                // Any other scale type fits the view width with a uniform scale and no
                // translation.
                float scale = ws2;
                this.scale = scale;
                this.fitWidth = true;
                this.scaleX = scale;
                this.scaleY = scale;
                break;
            }
        }
    }

    /**
     * Restores the identity state: no offset, unit scales, fitWidth false.
     */
    private final void reset() {
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.scale = 1.0F;
        this.fitWidth = false;
    }
}
