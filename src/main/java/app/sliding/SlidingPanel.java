/*
 * Declares a view-backed panel that a PanelBuilder adds and a PanelConfig drives. It reports its
 * SpinnerStyle and enabled flag and exposes a non-null View. It receives initialization, moving,
 * release, animation and finish events, plus primary colors, and it also inherits
 * GoodsPairCallback.
 */
package app.sliding;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.callback2.GoodsPairCallback;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface SlidingPanel extends GoodsPairCallback {

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * RestrictTo is an androidx lint restriction: only the same library, its group or subclasses
     * should call these hooks, and it is not enforced at runtime.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(float kernel, int i, int offset);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull PanelBuilder adapter, int state, int success);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull PanelConfig refreshLayout, int visibility, int start);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleasing(boolean isFinish, float maxInSpinner, int max, int error, int update);

    /**
     * Takes ColorInt values, meaning packed ARGB colors rather than resource IDs.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... touchSlop);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull PanelConfig refreshLayout, int height, int extentY);

    boolean isEnabled();

    @NonNull
    View getView();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull PanelConfig refreshLayout, boolean context);
}
