/*
 * Extends SlidingPanel with onDrawerToggle, which receives a show flag and returns a boolean.
 */
package app.sliding;

import androidx.annotation.RestrictTo;

public interface DrawerPanel extends SlidingPanel {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean onDrawerToggle(boolean show);
}
