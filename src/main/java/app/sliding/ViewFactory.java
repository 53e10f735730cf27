/*
 * Declares one factory method that builds a non-null DrawerPanel from a Context and a PanelConfig.
 */
package app.sliding;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewFactory {
    @NonNull
    DrawerPanel create(@NonNull Context adapter, @NonNull PanelConfig context);
}
