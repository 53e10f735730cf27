/*
 * Callbacks for a wheel view: one for each animation frame, one for binding an item image to the
 * wheel, and one for the final index and result string.
 */
package app.wheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.telvavan.renvalor.common.views.lucyturntable.WheelSurfView;

public interface WheelSurfListener {
    void onWheelAnimate(ValueAnimator animation);
    void bindWheelItem(ImageView itemView, WheelSurfView wheelView);
    void onWheelResult(int index, String result);
}
