/*
 * A bottom-anchored popup with a text field and a send icon that hands the typed text to a
 * SendCallback. showAt shows the window and opens the keyboard after a delay. A send click goes
 * from ViewClickUtils to accept, then to onViewClick, which starts the animated dismiss and passes
 * on the text. The back key also goes through the overridden dismiss, which fades the content over
 * 200 ms before the window is really closed.
 */
package com.telvavan.renvalor.friend.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;

import io.reactivex.functions.Consumer;

/**
 * 申请内容输入弹窗
 */
public class ComplexPopupWindow extends PopupWindow implements Consumer {

  /**
   * Filled by ButterKnife.bind in initViews; both views are null until the constructor finishes.
   */
  @BindView(R.id.et_content) public EditText etContent;
  @BindView(R.id.iv_send) public ImageView ivSend;

  public View contentView;
  public SendCallback listener;

  public Context context;

  public ComplexPopupWindow(Context context) {
    super(context);
    setAnimationStyle(R.style.PopupWindow_Animation);
    initViews(context);
  }

  /**
   * The object is cast to View, so only views may be passed here; initViews sends only ivSend
   * clicks.
   */
  @Override public void accept(Object object) throws Exception {
    onViewClick((View) object);
  }

  @Override public void dismiss() {
    contentView.animate().alphaBy(1).alpha(0).setDuration(200).start();
    // The real dismiss waits the same 200 ms as the fade, so the window disappears only once it is
    // fully transparent.
    contentView.postDelayed(() -> ComplexPopupWindow.super.dismiss(), 200);
  }

  private void initViews(Context context) {
    this.context = context;
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent because the PopupWindow hosts it through setContentView.
    contentView = layoutInflater.inflate(R.layout.pop_complex_apply, null, false);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    setFocusable(true);
    setTouchable(true);
    setBackgroundDrawable(new BitmapDrawable());
    ViewClickUtils.setThrottledClick(ivSend, this);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // ADJUST_RESIZE lets the bottom-anchored window resize above the soft keyboard instead of
    // being covered by it.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    contentView.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed and routed to the animated dismiss rather than the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismiss();
          return true;
        }
        return false;
      }
    });
  }

  public void showAt(View view) {
    // Stops any fade left over from an earlier dismiss and restores full opacity; without this, a
    // popup reopened within 200 ms would appear faded or invisible.
    contentView.animate().cancel();
    contentView.setAlpha(1f);
    this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    // The keyboard request waits 500 ms after showAtLocation, until the window is on screen.
    etContent.postDelayed(new Runnable() {
      @Override public void run() {
        KeyboardUtils.showKeyboard(etContent);
      }
    }, 500);
  }

  public void onViewClick(View view) throws Exception {
    switch (view.getId()) {
      case R.id.iv_send:
        dismiss();
        // The text is still readable after dismiss because dismiss only fades and delays the
        // close; empty text is replaced by the default string resource.
        String content = TextUtils.isEmpty(etContent.getText()) ? context.getString(R.string.complex_default_content) : etContent.getText().toString();
        if (listener != null) {
          listener.onSend(content);
        }
        break;
    }
  }

  public void setListener(SendCallback listener) {
    this.listener = listener;
  }

  public interface SendCallback {
    void onSend(String content);
  }
}
