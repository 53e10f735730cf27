/*
 * One callback, onViewCreated, which receives a Context and a PanelConfig, both marked non-null.
 */
package app.sliding;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewListener {

    void onViewCreated(@NonNull Context adapter, @NonNull PanelConfig context);
}
