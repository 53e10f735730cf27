/*
 * Gives each PanelCallback method here an empty body, so a listener can extend it and override
 * only the events it cares about. The events fall into three groups by what they receive. The
 * footer (drawer) gets opened, closed, state and scroll calls. The header gets the same four. The
 * RefreshLayout itself gets opened, closed and state-change calls.
 */
package app.callback2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 所有回调的空实现
 */
public class DefaultGoodsCallback implements PanelCallback {
    @Override
    public void onDrawerOpened(RefreshFooter drawerRl, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onDrawerStateChanged(RefreshFooter drawerRl, boolean open) {

    }

    @Override
    public void onDrawerScrolled(RefreshFooter drawerRl, boolean propInfoItemEnter, float drawerOffset, int leftOrTopPanelW, int rightOrBottomPanelW, int flingVelocity) {

    }

    @Override
    public void onHeaderOpened(RefreshHeader header, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onHeaderStateChanged(RefreshHeader header, boolean open) {

    }

    @Override
    public void onHeaderScrolled(RefreshHeader header, boolean propInfoItemEnter, float offset, int offsetPx, int touchX, int touchY) {

    }

    @Override
    public void onPanelOpened(@NonNull RefreshLayout config) {

    }

    /**
     * Overrides receive both the old and the new RefreshState, so they can act on a single
     * transition only.
     */
    @Override
    public void onPanelStateChanged(@NonNull RefreshLayout config, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onDrawerClosed(RefreshFooter drawerRl, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onHeaderClosed(RefreshHeader header, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onPanelClosed(@NonNull RefreshLayout config) {

    }
}
