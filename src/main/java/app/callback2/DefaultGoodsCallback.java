package app.callback2;

import b.i0_2;

import app.sliding.f_2;
import app.sliding.g_2;
import app.sliding.j_2;
import rb.b_2;

/**
 * 所有回调的空实现
 */
public class DefaultGoodsCallback implements PanelCallback {
    /**
     * Every method here is empty, so subclasses override only the events they need; all
     * coordinates and states are ignored.
     */
    @Override
    public void onDrawerOpened(f_2 drawerRl, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onDrawerStateChanged(f_2 drawerRl, boolean open) {

    }

    /**
     * Scroll values, including fling velocity, have no effect unless a subclass overrides this.
     */
    @Override
    public void onDrawerScrolled(f_2 drawerRl, boolean propInfoItemEnter, float drawerOffset, int leftOrTopPanelW, int rightOrBottomPanelW, int flingVelocity) {

    }

    @Override
    public void onHeaderOpened(g_2 header, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onHeaderStateChanged(g_2 header, boolean open) {

    }

    @Override
    public void onHeaderScrolled(g_2 header, boolean propInfoItemEnter, float offset, int offsetPx, int touchX, int touchY) {

    }

    @Override
    public void onPanelOpened(@i0_2 j_2 config) {

    }

    @Override
    public void onPanelStateChanged(@i0_2 j_2 config, @i0_2 b_2 oldState, @i0_2 b_2 newState) {

    }

    @Override
    public void onDrawerClosed(f_2 drawerRl, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onHeaderClosed(g_2 header, int iconCentreX, int iconCentreY) {

    }

    @Override
    public void onPanelClosed(@i0_2 j_2 config) {

    }
}
