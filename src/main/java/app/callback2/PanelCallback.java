package app.callback2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Every event of a refresh layout in one listener: header and footer (drawer) moves, opening and
 * closing, refresh and load-more of the panel, and state changes. DefaultGoodsCallback is the empty
 * implementation.
 */
public interface PanelCallback {

    void onDrawerOpened(RefreshFooter drawerRl, int iconCentreX, int iconCentreY);

    void onDrawerStateChanged(RefreshFooter drawerRl, boolean open);

    void onDrawerScrolled(RefreshFooter drawerRl, boolean propInfoItemEnter, float drawerOffset, int leftOrTopPanelW, int rightOrBottomPanelW, int flingVelocity);

    void onHeaderOpened(RefreshHeader header, int iconCentreX, int iconCentreY);

    void onHeaderStateChanged(RefreshHeader header, boolean open);

    void onHeaderScrolled(RefreshHeader header, boolean propInfoItemEnter, float offset, int offsetPx, int touchX, int touchY);

    void onPanelOpened(@NonNull RefreshLayout config);

    void onPanelStateChanged(@NonNull RefreshLayout config, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    void onDrawerClosed(RefreshFooter drawerRl, int iconCentreX, int iconCentreY);

    void onHeaderClosed(RefreshHeader header, int iconCentreX, int iconCentreY);

    void onPanelClosed(@NonNull RefreshLayout config);
}
