/*
 * A bottom popup for typing a custom gift count. showAt registers it on the event bus, switches
 * the host Activity's window to ADJUST_PAN, shows it and opens the keyboard after 300 ms. The send
 * icon and the IME done or enter key both lead to submit. Submit forwards a count from 1 to 1314
 * to NumCallback, clears the field and hides the keyboard. The window is closed only when a
 * CloseEvent carrying the same context arrives on the main thread. That event fades the view,
 * restores the saved soft input mode and unregisters from the bus, so every showAt should be
 * matched by one such event.
 */
package com.telvavan.renvalor.gift.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.EventBusHelper;
import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;

import app.event.CloseEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物自定义输入数量
 */
public class GiftNumInputPopupWindow extends PopupWindow implements Consumer {

  @BindView(R.id.et_content) public EditText etContent;
  @BindView(R.id.iv_send) public ImageView ivSend;

  public View contentView;
  public NumCallback listener;

  /**
   * 所在页面原本的键盘模式
   */
  public int savedSoftInputMode;
  public Context context;

  /**
   * The context is cast to Activity, so constructing with any other context throws in initViews.
   */
  private Window getWindow2() {
    return ((Activity) context).getWindow();
  }

  public GiftNumInputPopupWindow(Context context) {
    super(context);
    setAnimationStyle(R.style.PopupWindow_Animation);
    initViews(context);
  }

  @Override public void accept(Object object) throws Exception {
    onViewClick((View) object);
  }

  @Override public void dismiss() {
    // 只收起键盘，真正关闭在 onEvent 中完成
    KeyboardUtils.hideKeyboard(etContent);
  }

  /**
   * Events for other contexts are ignored, so popups in different screens do not close each other.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CloseEvent event) {
    if (context.equals(event.context)) {
      contentView.animate().alphaBy(1).alpha(0).setDuration(200).start();
      contentView.postDelayed(() -> GiftNumInputPopupWindow.super.dismiss(), 200);
      // When the saved mode was already ADJUST_PAN, showAt left it unchanged, so there is nothing
      // to restore.
      if (savedSoftInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
        getWindow2().setSoftInputMode(savedSoftInputMode);
      }
      // Pairs with the register call in showAt.
      EventBusHelper.unregister(this);
    }
  }

  private void initViews(Context context) {
    this.context = context;
    // Captured once at construction, before showAt changes the window's mode.
    savedSoftInputMode = getWindow2().getAttributes().softInputMode;
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = layoutInflater.inflate(R.layout.pop_gift_num_input, null, false);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setTouchable(true);
    setBackgroundDrawable(new BitmapDrawable());
    ViewClickUtils.setThrottledClick(ivSend, this);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    contentView.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismiss();
          return true;
        }
        return false;
      }
    });
    // IME_ACTION_DONE and a hardware Enter both submit; event can be null for IME actions, hence
    // the null check.
    etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          submit();
          return true;
        }
        return false;
      }
    });
  }

  public void showAt(final View view) {
    EventBusHelper.register(this);
    contentView.setAlpha(1);
    // The host window pans while the popup is shown, while the popup itself uses ADJUST_RESIZE.
    if (savedSoftInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
      getWindow2().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    etContent.postDelayed(new Runnable() {
      @Override public void run() {
        KeyboardUtils.showKeyboard(etContent);
      }
    }, 300);
  }

  private void submit() {
    // Empty, non-numeric or out-of-int-range text fails to parse and leaves num at 0, which the
    // range check rejects.
    int num = 0;
    try {
      num = Integer.parseInt(etContent.getText().toString());
    } catch (Exception ignored) {
    }
    // For example, "520" reaches the callback, but "0" or "2000" does not; in both cases the field
    // is still cleared and the keyboard is hidden.
    if (listener != null && num > 0 && num <= 1314) {
      listener.onNumSelected(num);
    }
    etContent.setText("");
    dismiss();
  }

  public void onViewClick(View view) throws Exception {
    switch (view.getId()) {
      case R.id.iv_send:
        submit();
        break;
    }
  }

  public void setListener(NumCallback listener) {
    this.listener = listener;
  }

  public interface NumCallback {
    void onNumSelected(int num);
  }
}
