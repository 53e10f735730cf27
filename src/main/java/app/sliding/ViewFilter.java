/*
 * Single-method predicate: accept returns whether the given non-null PanelConfig passes.
 */
package app.sliding;

import androidx.annotation.NonNull;

public interface ViewFilter {
    boolean accept(@NonNull PanelConfig bottomSheet);
}
