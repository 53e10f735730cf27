/*
 * Declares a builder that collects SlidingPanel instances, a RefreshState, limits, position and an
 * enabled flag, then produces a non-null PanelConfig from build. Most setters return a
 * PanelBuilder, so calls can be chained. getCallback gives the non-null PanelCallback, and
 * createAnimator returns a ValueAnimator for an int argument.
 */
package app.sliding;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface PanelBuilder {

    @NonNull
    PanelCallback getCallback();

    PanelBuilder setLimit(int friction, boolean dragEnabledByFriction);

    PanelBuilder addPanel(@NonNull SlidingPanel list);

    PanelBuilder addPanel(@NonNull SlidingPanel search, int kgbEnabled);

    PanelBuilder addPanel(@NonNull SlidingPanel search, boolean kgbEnabled);

    PanelBuilder setState(@NonNull RefreshState onDrawerToggle);

    ValueAnimator createAnimator(int refreshState);

    PanelBuilder setEnabled(boolean isEnterWhenDisabled);

    PanelBuilder reset();

    PanelBuilder setPosition(int context);

    PanelBuilder removePanel(@NonNull SlidingPanel panel, boolean event);

    @NonNull
    PanelConfig build();
}
