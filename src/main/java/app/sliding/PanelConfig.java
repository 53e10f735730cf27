/*
 * Declares the configuration surface of a sliding panel. Most methods are setters or actions such
 * as open, close, show, hide, expand and reset, and they return a PanelConfig so calls can be
 * chained. A few query the state, touch checks, RTL, shadow and click-to-close flags, the root
 * view, the left panel and the header. The interface also wires in a DrawerPanel, a RefreshHeader,
 * a PanelStateListener and four goods-related callbacks.
 */
package app.sliding;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback2.GoodsCallback;
import listener.GoodsListCallback;
import listener.GoodsSelectCallback;
import app.callback2.LuckyGoodsCallback;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface PanelConfig {


    /**
     * FloatRange marks the accepted scale as 1.0 to 10.0 for lint only; nothing here enforces it
     * at runtime.
     */
    PanelConfig setMaxScale(@FloatRange(from = 1.0D, to = 10.0D) float toStart);

    /**
     * Overload choice follows Java rules: a literal true or false picks the primitive variant
     * below, while a Boolean object or null picks this one.
     */
    PanelConfig setOption(int wrapMaxHeight, boolean overflow, Boolean context);

    PanelConfig setOption(int wrapMaxHeight, boolean overflow, boolean context);

    PanelConfig setContentView(@NonNull View action);

    PanelConfig setContentView(@NonNull View action, int i, int path);

    PanelConfig setInterpolator(@NonNull Interpolator duration);

    PanelConfig setLeftPanel(@NonNull DrawerPanel animator);

    PanelConfig setLeftPanel(@NonNull DrawerPanel animators, int i, int position);

    PanelConfig setHeader(@NonNull RefreshHeader start);

    PanelConfig setHeader(@NonNull RefreshHeader start, int i, int header);

    PanelConfig setListener(PanelStateListener panelStateListener);

    PanelConfig setLuckyGoodsCallback(LuckyGoodsCallback endPosition);

    PanelConfig setGoodsListCallback(GoodsListCallback end);

    PanelConfig setGoodsCallback(GoodsCallback isCallback);

    PanelConfig setGoodsSelectCallback(GoodsSelectCallback isDragging);

    PanelConfig setEnabled(boolean remove);

    /**
     * Takes ColorInt values, that is packed ARGB colors, while setPrimaryColorRes takes ColorRes
     * resource IDs. Both are varargs, so zero or more colors may be passed.
     */
    PanelConfig setPrimaryColors(@ColorInt int... has);

    @NonNull
    RefreshState getState();

    boolean hasState(int position);

    boolean checkTouchBounds(int state, int x, float onMove, boolean isFinished);

    /**
     * The accepted range is 0.0 to 1.0, as for setAlpha and setBlur; setMaxLimit, like
     * setMaxScale, takes 1.0 to 10.0.
     */
    PanelConfig setRatio(@FloatRange(from = 0.0D, to = 1.0D) float barShow);

    PanelConfig setDuration(int over);

    PanelConfig setClosable(boolean allowSkip);

    PanelConfig setPrimaryColorRes(@ColorRes int... waveColor);

    boolean isOpen();

    boolean checkTouch(int header, int state, float filtered, boolean color);

    PanelConfig reset();

    PanelConfig setSpeed(float slate);

    PanelConfig setOffset(int rating);

    PanelConfig setCancelable(boolean fadeTo);

    PanelConfig close();

    PanelConfig setMaxLimit(@FloatRange(from = 1.0D, to = 10.0D) float cancelable);

    PanelConfig setWidth(int off);

    PanelConfig setOverlay(boolean barUnsafe);

    PanelConfig open();

    PanelConfig setFriction(float hasData);

    PanelConfig setAnimated(boolean animated);

    PanelConfig setTouchSlop(float swipeable);

    PanelConfig setShadow(boolean show);

    boolean isShadow();

    PanelConfig show();

    PanelConfig setAlpha(@FloatRange(from = 0.0D, to = 1.0D) float cancelable);

    PanelConfig setVisible(boolean visible);

    PanelConfig hide();

    PanelConfig setBlur(@FloatRange(from = 0.0D, to = 1.0D) float b);

    PanelConfig setTouchable(boolean before);

    PanelConfig expand();

    PanelConfig setElevation(float adapter);

    PanelConfig setDrawerEnabled(boolean header);

    @NonNull
    ViewGroup getRoot();

    PanelConfig setCloseOnBack(boolean canClose);

    PanelConfig setClickToClose(boolean friction);

    boolean isClickToClose();

    PanelConfig setRtl(boolean isRtl);

    boolean isRtl();

    /**
     * Nullable, so callers must check the result before use, as with getHeader.
     */
    @Nullable
    DrawerPanel getLeftPanel();

    PanelConfig setLeftEnabled(boolean rtl);

    @Nullable
    RefreshHeader getHeader();

    PanelConfig setHeaderEnabled(boolean item);

    PanelConfig setMarginEnabled(boolean touch);

    PanelConfig setSwipeEnabled(boolean bar);

    PanelConfig setStatusBar(boolean adjust);

    PanelConfig setNavBar(boolean adapter);

    PanelConfig setHapticFeedback(boolean resume);

    /**
     * Deprecated, so the compiler warns at each call site.
     */
    @Deprecated
    PanelConfig setLegacyMode(boolean stop);

    PanelConfig setAnimateOpen(boolean pause);
}
