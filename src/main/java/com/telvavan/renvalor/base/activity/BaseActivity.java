/*
 * Common base for the app's screens. onCreate sets the layout, binds views, styles the status bar
 * and loads close animations, then hands off to initialize. After that it adds the notice banner,
 * the floating room view and a keyboard watcher that turns changes in visible window height into
 * show and hide events. The bus registration, room listener and injector cache set up here are
 * released in onDestroy, and a BooleanHolder event re-checks the banner.
 */
package com.telvavan.renvalor.base.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.util.EventBusHelper;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.NoticeUtils;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;
import app.util.WindowUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.social.AnalyticsTracker;
import app.social.RoomController;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.view.WaveView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.navigation.RouteNavigator;
import app.mvp.BaseView;
import app.mvp.WeakViewList;
import app.model.BooleanHolder;
import app.net.AppConfig;
import app.session.UserSession;
import app.widget.NetworkErrorView;
import widget.DraggableView;
import app.event.KeyboardHideEvent;
import app.event.KeyboardShowEvent;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Close-transition animations read from the theme by loadActivityAnimations and used in finish;
   * 0 when the theme defines none.
   */
  public int enterAnim;
  public int exitAnim;

  public Unbinder unbinder;
  /**
   * Holds one shared instance per injector class, filled by getOrCreateInjector; each value is
   * unregistered from the event bus in onDestroy.
   */
  public Map<Class, WeakViewList> injectedObjects = new HashMap<>();

  public RouteNavigator lifecycleHelper;
  /**
   * Static, so it holds the name of whichever activity ran onCreate most recently; it is assigned
   * only after the start log line is written.
   */
  public static String localClassName = "";
  public boolean touchToHideKeyboard = true;
  public ViewGroup contentView;
  public NetworkErrorView noticeView;

  /**
   * Shows the banner unless the subclass opts out or notices are suppressed; when suppressed, an
   * existing banner is hidden. The banner is created once, full width and 24dp high with a 21dp
   * top margin, and laid over the content, so later calls only toggle its visibility.
   */
  private void showNoticeViewInternal() {
    if (!shouldShowNoticeView()) {
      return;
    }
    if (NoticeUtils.isNoticeSuppressed()) {
      if (noticeView != null) {
        noticeView.setVisibility(View.GONE);
      }
      return;
    }
    if (noticeView == null) {
      noticeView = new NetworkErrorView(this);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(24.0F));
      layoutParams.topMargin = ScreenUtils.dpToPx(21.0F);
      addContentView(noticeView, layoutParams);
    }

    noticeView.setVisibility(View.VISIBLE);
  }

  @SuppressWarnings("all")
  public <T extends WeakViewList> T getOrCreateInjector(Class clazz, BaseView view) {
    WeakViewList object = injectedObjects.get(clazz);
    if (object == null) {
      try {
        object = (WeakViewList) clazz.newInstance();
        injectedObjects.put(clazz, object);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    object.addView(view);
    return (T) object;
  }

  @Override
  public void onDestroy() {
    // Views are unbound first. The room listener is removed for every screen except RoomActivity,
    // and each cached injector is unregistered from the bus before super.onDestroy.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (lifecycleHelper != null) {
      lifecycleHelper.clearActivity();
    }
    EventBusHelper.unregister(this);
    if (!(this instanceof RoomActivity)) {
      RoomController.getInstance().removeListener(roomListener);
    }
    for (WeakViewList value : injectedObjects.values()) {
      EventBusHelper.unregister(value);
    }
    super.onDestroy();
  }

  public void setTouchToHideKeyboard(boolean isTouch) {
    touchToHideKeyboard = isTouch;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    try {
      // Only a finger-down can hide the keyboard: if focus is in an EditText and the touch lands
      // outside it, the keyboard is hidden and the event is still dispatched normally.
      if (ev.getAction() == MotionEvent.ACTION_DOWN && touchToHideKeyboard) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        View v = getCurrentFocus();
        if (isTouchOutside(v, ev)) {
          InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
          }
        }
        return super.dispatchTouchEvent(ev);
      }

      // 必不可少，否则所有的组件都不会有TouchEvent了
      if (getWindow().superDispatchTouchEvent(ev)) {
        return true;
      }
    } catch (Exception e) {
    }
    // Reached when the window does not consume the event or any step above throws.
    return onTouchEvent(ev);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(enterAnim, exitAnim);
  }

  /**
   * Returns true only when view is an EditText and the raw touch point is not strictly inside its
   * rectangle, so a touch on the edge counts as outside; a null or other view gives false.
   * Example: an EditText at (100, 200) sized 300×50 spans x 100–400 and y 200–250, so (150, 220)
   * gives false and (150, 300) gives true.
   */
  public boolean isTouchOutside(View view, MotionEvent ev) {
    if (view instanceof EditText) {
      int[] l = {0, 0};
      view.getLocationInWindow(l);
      int left = l[0],
        top = l[1],
        bottom = top + view.getHeight(),
        right = left + view.getWidth();
      return !(ev.getRawX() > left && ev.getRawX() < right
        && ev.getRawY() > top && ev.getRawY() < bottom);
    }
    // 如果焦点不是EditText则忽略
    return false;
  }

  /**
   * Returning true makes onCreate apply status bar style 105.
   */
  public boolean hasLightStatusBar() {
    return true;
  }

  /**
   * Returning false keeps the notice banner from being created or shown.
   */
  public boolean shouldShowNoticeView() {
    return true;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Replaces whatever the superclass saved under this key with null, so no fragment state stored
    // there is handed back on recreation.
    outState.putParcelable("android:support:fragments", null);
  }

  /**
   * Screens override either initialize or initView; by default initialize hands over to initView.
   */
  public void initialize(@Nullable Bundle savedInstanceState) {
    initView(savedInstanceState);
  }

  public void initView(@Nullable Bundle savedInstanceState) {
  }

  public abstract int getLayoutId();

  /**
   * Two lookups: first the theme's windowAnimationStyle resource, then that style's activity close
   * enter and exit animations; missing entries read as 0.
   */
  public void loadActivityAnimations() {
    int[] attrs = {android.R.attr.windowAnimationStyle};
    TypedArray ta = getTheme().obtainStyledAttributes(attrs);
    int windowAnimationStyleResId = ta.getResourceId(0, 0);
    ta.recycle();
    ta = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
      new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
    enterAnim = ta.getResourceId(0, 0);
    exitAnim = ta.getResourceId(1, 0);
    ta.recycle();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    Logger.log(localClassName, "onCreate start:" + System.currentTimeMillis());
    super.onCreate(savedInstanceState);
    contentView = findViewById(android.R.id.content);
    localClassName = getLocalClassName();
    if (App.appContext == null) {
      App.appContext = getApplicationContext();
    }
    EventBusHelper.register(this);
    lifecycleHelper = new RouteNavigator(this);
    // The layout is set before binding, and both happen before initialize, so subclasses find
    // their bound views ready there.
    setContentView(getLayoutId());
    unbinder = ButterKnife.bind(this);
    if (hasLightStatusBar()) {
      setStatusBarStyle(105);
    }
    loadActivityAnimations();
    initialize(savedInstanceState);
    // setupToolBar is called only when the layout has a view with the toolbar id, and that view
    // must be a BaseToolBar.
    if (findViewById(R.id.toolbar) != null) {
      setupToolBar((BaseToolBar) findViewById(R.id.toolbar));
    }
    showNoticeViewInternal();
    // The floating view is shown at once if a room is already joined, using the owner's picture,
    // or an empty path when the room has no owner.
    if (isFloatingRoomEnabled()) {
      RoomController.getInstance().addListener(roomListener);
      floatingView = new RoomFloatingView();
      floatingView.setRootClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RoomRouter.enterRoomBasic(BaseActivity.this, RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), "");
          AnalyticsTracker.getInstance().trackEvent("room_floating_click");
        }
      });
      floatingView.setCloseListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RoomController.getInstance().leaveRoom();
        }
      });
      if (RoomController.getInstance().isInRoom()) {
        floatingView.setHeadPic(RoomController.getInstance().getCurrentRoom().getOwner() != null ? RoomController.getInstance().getCurrentRoom().getOwner().getHeadPic() : "");
        floatingView.show();
      }
    }
    // Example: with a root height of 2000 and a visible frame of 1200, the difference 800 exceeds
    // 600 (30%), so a show event is posted with 800 minus the difference stored while hidden; with
    // a stored 100 that gives 700.
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        getContentView(BaseActivity.this).getWindowVisibleDisplayFrame(r);              // 获取当前页面可视区域

        int screenHeight = getContentView(BaseActivity.this).getRootView().getHeight();// 获取虚拟可见高度
        int heightDifference = screenHeight - (r.bottom - r.top);                      // 计算键盘高度
        if (!keyboardShown && heightDifference > screenHeight * 0.3) {
          keyboardShown = true;
          EventBus.getDefault().post(new KeyboardShowEvent(BaseActivity.this, heightDifference - keyboardHeight));
        } else if (keyboardShown && heightDifference < screenHeight * 0.3) {
          keyboardShown = false;
          keyboardHeight = heightDifference;
          EventBus.getDefault().post(new KeyboardHideEvent(BaseActivity.this));
        } else {
          // Any other layout, including one while the keyboard stays up, stores the current
          // difference; the hide branch resets it to the hidden-state value.
          keyboardHeight = heightDifference;
        }
      }
    });
    Logger.log(localClassName, "onCreate end:" + System.currentTimeMillis());
  }

  public void setupToolBar(BaseToolBar toolBar) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // floatingView exists only if isFloatingRoomEnabled was true in onCreate. Here it returns to
    // its saved position, and for the room owner its picture is reloaded from the session user.
    if (isFloatingRoomEnabled() && RoomController.getInstance().isInRoom()) {
      floatingView.restorePosition();
      if (RoomController.getInstance().isRoomOwner()) {
        floatingView.refreshHeadPic();
      }
    }
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public static ViewGroup getContentView(BaseActivity activity) {
    return activity.contentView;
  }

  /**
   * Runs on the main thread because it touches the banner view; any BooleanHolder posted re-runs
   * the notice check.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BooleanHolder event) {
    showNoticeViewInternal();
  }


  public boolean keyboardShown = false;
  public int keyboardHeight = 0;

  public boolean isFloatingRoomEnabled() {
    return true;
  }

  /**
   * Drives the floating view from room callbacks: a room update shows it, while playback, pause
   * and resume callbacks hide it.
   */
  public RoomController.RoomListener roomListener = new RoomController.RoomListener() {

    @Override
    public void onMicStateChanged(MicInfo micInfo, int micIndex, int state) {

    }

    @Override
    public void onMicMuteChanged(int micIndex, boolean isMute) {
      // An unknown mic index is ignored. For the user's own mic while speaking or in state 3 the
      // wave stops; otherwise it runs when isMute is true and stops when it is false.
      MicInfo micInfo = RoomController.getInstance().getMicInfo(micIndex);
      if (micInfo == null) {
        return;
      }
      if (micIndex == RoomController.getInstance().getSelfMicIndex() && (RoomController.getInstance().isSpeaking() || micInfo.getMicState() == 3)) {
        getFloatingView(BaseActivity.this).waveView.stop();
        return;
      }
      if (isMute) {
        getFloatingView(BaseActivity.this).waveView.start();
      } else {
        getFloatingView(BaseActivity.this).waveView.stop();
      }
    }

    @Override
    public void onEnterRoom() {

    }

    @Override
    public void onExitRoom() {

    }

    @Override
    public void onCountdown(long second) {

    }

    @Override
    public void onRoomUpdated(RoomInfo roomInfo) {
      if (roomInfo.getOwner() != null) {
        getFloatingView(BaseActivity.this).setHeadPic(roomInfo.getOwner().getHeadPic());
      } else {
        getFloatingView(BaseActivity.this).setHeadPic("");
      }
      getFloatingView(BaseActivity.this).show();
    }

    @Override
    public void onPlaybackChanged(boolean isPlaying) {
      getFloatingView(BaseActivity.this).hide();
    }

    @Override
    public void onRoomUserChanged(UserInfo user, RoomInfo roomInfo) {

    }

    @Override
    public void onPause() {
      getFloatingView(BaseActivity.this).hide();
    }

    @Override
    public void onResume() {
      getFloatingView(BaseActivity.this).hide();
    }
  };

  /**
   * Draggable overlay inflated from view_room_floating. The close click is throttled and forwarded
   * to closeListener, and a tap on the body reaches rootClickListener through onDragClick, so both
   * listeners must be set before the view can be tapped.
   */
  public class RoomFloatingView extends DraggableView {
    public ImageView headImage;
    public ImageView closeButton;
    public WaveView waveView;
    public View.OnClickListener closeListener;
    public View.OnClickListener rootClickListener;

    public RoomFloatingView() {
      super(BaseActivity.this, R.layout.view_room_floating, "audio_room_view", ScreenUtils.dpToPx(280.0F), ScreenUtils.dpToPx(348.0F));
      this.headImage = view.findViewById(R.id.id_iv_head);
      this.closeButton = view.findViewById(R.id.id_iv_close);
      this.waveView = view.findViewById(R.id.id_wave_view);
      ViewClickUtils.setThrottledClick(closeButton, new OnViewClickListener<View>(){
        @Override
        public void onViewClick(View v) throws Exception {
          closeListener.onClick(v);
        }
      });
    }

    public void setHeadPic(String headPic) {
      ImageLoader2.loadImage(headImage, AppConfig.resolveImageUrl(headPic), R.mipmap.ic_pic_default_oval);
    }

    public void setCloseListener(View.OnClickListener listener) {
      this.closeListener = listener;
    }

    /**
     * Loads the session user's picture, not the one from RoomInfo.
     */
    public void refreshHeadPic() {
      String headPic = UserSession.getInstance().getUser().getHeadPic();
      setHeadPic(headPic);
    }

    @Override
    public void onDragClick() {
      rootClickListener.onClick(view);
    }

    public void setRootClickListener(View.OnClickListener onClickListener) {
      this.rootClickListener = onClickListener;
    }
  }

  public RoomFloatingView floatingView;

  public static RoomFloatingView getFloatingView(BaseActivity activity) {
    return activity.floatingView;
  }

  /**
   * Each code from 102 to 107 picks a mix of translucent bar, colour or zero alpha, and a
   * light-text flag; any other value leaves the status bar unchanged.
   */
  public void setStatusBarStyle(int style) {
    switch (style) {
      case 102:
        WindowUtils.setTranslucentStatusBar(this, false);
        break;
      case 103:
        WindowUtils.setTranslucentStatusBar(this, true);
        WindowUtils.setStatusBarColor(this, AppUtils.getColor2(R.color.c_text_main_color));
        WindowUtils.setLightStatusBarText(this, true);
        break;
      case 104:
        WindowUtils.setTranslucentStatusBar(this, true);
        WindowUtils.setStatusBarAlpha(this, 0);
        WindowUtils.setLightStatusBarText(this, true);
        break;
      case 105:
        WindowUtils.setTranslucentStatusBar(this, true);
        WindowUtils.setStatusBarAlpha(this, 0);
        WindowUtils.setLightStatusBarText(this, false);
        break;
      case 106:
        WindowUtils.setTranslucentStatusBar(this, true);
        WindowUtils.setStatusBarColor(this, AppUtils.getColor2(R.color.c_f8f8f8));
        WindowUtils.setLightStatusBarText(this, true);
        break;
      case 107:
        WindowUtils.setTranslucentStatusBar(this, true);
        WindowUtils.setStatusBarColor(this, AppUtils.getColor2(R.color.c_00DBB4));
        WindowUtils.setLightStatusBarText(this, false);
        break;
    }
  }
}
