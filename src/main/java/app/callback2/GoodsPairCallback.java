package app.callback2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface GoodsPairCallback {

    /**
     * Restricted through RestrictTo to library, library-group and subclass use; gets both RefreshState states.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onGoodsPair(@NonNull RefreshLayout config, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
