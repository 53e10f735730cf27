/*
 * Loading dialog kept as one static instance that stays up for at least DISMISS_DELAY
 * milliseconds. A dismiss that comes earlier posts a delayed message to the handler, which calls
 * dismiss again. The real dismiss, or any exception in show or dismiss, resets the shared instance
 * so that getInstance builds a new one next time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;

import app.activity.ActivityTracker;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {
    public static final long         DISMISS_DELAY = 500;
    public static        LoadingDialog instance;
    /**
     * Handler() binds to the looper of the thread that builds the dialog; any message it receives
     * simply retries dismiss.
     */
    public               Handler     handler       = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            dismiss();
        }
    };
    public long                      showTimeMillis;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        initView();
    }

    public static LoadingDialog getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new LoadingDialog(context);
            } catch (NullPointerException e) {
                // If building with the given context throws NullPointerException, the tracker's
                // current activity is used instead.
                instance = new LoadingDialog(ActivityTracker.getInstance().getCurrentActivity());
            }
        }
        return instance;
    }

    private void reset() {
        instance = null;
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    @Override
    public void dismiss() {
        if (instance == null) {
            return;
        }
        try {
            // 显示时间不足时延迟关闭
            if (System.currentTimeMillis() - showTimeMillis >= DISMISS_DELAY) {
                super.dismiss();
                reset();
            } else {
                // Waits out the remaining time plus 100 ms: a dismiss 200 ms after show retries
                // after 500 - 200 + 100 = 400 ms.
                handler.sendEmptyMessageDelayed(0,
                        DISMISS_DELAY - (System.currentTimeMillis() - showTimeMillis) + 100);
            }
        } catch (Exception e) {
            reset();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            showTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            reset();
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
