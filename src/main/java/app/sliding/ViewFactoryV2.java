/*
 * Same shape as ViewFactory, but create returns a non-null RefreshHeader instead of a DrawerPanel.
 */
package app.sliding;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewFactoryV2 {
    @NonNull
    RefreshHeader create(@NonNull Context adapter, @NonNull PanelConfig context);
}
