/*
 * Shows type-1 global notify events as a text banner at the top of the current activity's window.
 * There is no queue, so each new event replaces the banner on screen. onEvent posts a
 * RedPointEvent and skips display while the tracked activity is a RoomActivity. showNotify builds
 * the coloured line for either a gift or a contract, and showView attaches a LowerGlobalNotifyView
 * and rearms dismissHandler to animate it out after 3000 ms. onActivityDestroy removes the banner
 * when its host activity goes away.
 */
package com.telvavan.renvalor.main.view.golbal.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.activity.ActivityTracker;
import app.social.ContractManager;
import app.social.GiftInfoManager;
import app.util.AppUtils;
import app.util.EventBusHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import app.event.RedPointEvent;

import app.event.GlobalNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LowerGlobalNotifyManager implements LifecycleObserver {

    public LowerGlobalNotifyView currentView;
    public WindowManager windowManager;
    /**
     * Any message dismisses the current banner with animation; showView uses message 0 as the 3000
     * ms timer. The no-argument Handler takes the looper of the thread that first loads this
     * class, so that thread needs one.
     */
    @SuppressLint("HandlerLeak")
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            dismissView(false);
        }
    };

    public static LowerGlobalNotifyManager instance = new LowerGlobalNotifyManager();

    public static LowerGlobalNotifyManager getInstance() {
        return instance;
    }

    /**
     * Unlike the type-2 banner, FLAG_NOT_TOUCHABLE is left off, so this banner receives touches,
     * but it never takes focus, so key input stays with the activity.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                PixelFormat.TRANSPARENT);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

        return params;
    }

    public void register() {
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalNotifyEvent event) {
        // The red-point event is posted before the RoomActivity check, so it fires even when the
        // banner itself is suppressed.
        if (event.type != 1) {
            return;
        }
        EventBus.getDefault().post(new RedPointEvent(true));
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity instanceof RoomActivity) {
            return;
        }
        showNotify(event);
    }

    /**
     * Shows the view at once and first removes any banner still held. With no flag or queue, a
     * burst of events leaves only the last one on screen.
     */
    public void showView(AppCompatActivity activity, LowerGlobalNotifyView view) {
        if (activity == null || view == null || activity.isFinishing()) {
            return;
        }
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(currentView);
            } catch (Exception e) {
            }
        }
        currentView = null;
        currentView = view;
        windowManager = activity.getWindowManager();
        //注册Activity生命周期回调
        activity.getLifecycle().addObserver(this);
        // If addView throws, only currentView is cleared; the timer below is still armed, and
        // dismissView then only resets the fields.
        try {
            windowManager.addView(view, createLayoutParams());
        } catch (Exception e) {
            currentView = null;
        }
        // Cancels the previous banner's pending dismissal so it cannot cut the new banner short.
        dismissHandler.removeMessages(0);
        dismissHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Only the activity whose window manager holds the banner tears it down. The pending dismissal
     * is cancelled before the view is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (windowManager == null || !(owner instanceof Activity)
                || ((Activity) owner).getWindowManager() != windowManager) {
            return;
        }
        dismissHandler.removeMessages(0);
        try {
            windowManager.removeViewImmediate(currentView);
        } catch (Exception e) {
        }
        currentView = null;
        windowManager = null;
    }

    public void dismissView(boolean immediately) {
        if (currentView != null) {
            currentView.dismiss(immediately);
        }
        currentView = null;
        windowManager = null;
    }

    /**
     * The same id is looked up as both a contract and a gift, and the gift wins when both exist.
     * Nothing is shown when neither matches.
     */
    private void showNotify(GlobalNotifyEvent eventInfo) {
        ContractInfo contractInfo = ContractManager.getInstance().getContract(eventInfo.id);
        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(eventInfo.id);
        if (giftInfo == null && contractInfo == null) {
            return;
        }
        String nickName = eventInfo.sender.getNickName();
        String send = AppUtils.getString2(giftInfo != null ? R.string.text_annoucement_send : R.string.text_to);
        String receiverNickName = eventInfo.receiver.getNickName();
        String gift;
        if (giftInfo != null) {
            // For example, "Rose" with count 3 gives "RoseX3", with a capital X unlike the type-2
            // banner.
            gift = giftInfo.getGiftName() + "X" + eventInfo.count;
        } else {
            // contractInfo is non-null here, because giftInfo is null and the check above returns
            // when both are null.
            gift = String.format(AppUtils.getString2(R.string.text_contract_apply_global_notice), contractInfo.getName());
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                nickName + send + receiverNickName + gift);
        ssb.setSpan(
                new ForegroundColorSpan(AppUtils.getColor2(R.color.c_bt_main_color)),
                0, nickName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_ffffff)),
                nickName.length(), nickName.length() + send.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.setSpan(
                new ForegroundColorSpan(AppUtils.getColor2(R.color.c_bt_main_color)),
                nickName.length() + send.length(),
                nickName.length() + send.length() + receiverNickName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_ffffff)),
                nickName.length() + send.length() + receiverNickName.length(),
                nickName.length() + send.length() + receiverNickName.length() + gift.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The host is checked only after the text is built; a host that is not an
        // AppCompatActivity or is finishing drops the event.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            return;
        }
        LowerGlobalNotifyView view = new LowerGlobalNotifyView(activity);
        view.setMessage(ssb);
        showView((AppCompatActivity) activity, view);

    }


}
