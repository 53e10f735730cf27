/*
 * Builds the room screen from many slices and routes room, touch and key events among them.
 * showNoticeView creates every slice and returns them as a list. initSliceData hides the overlay
 * panels, and bindSliceConstraints anchors several slice views to the parent. A RoomController
 * listener is added in initSliceViews and removed in onDestroy; its callbacks become EventBus
 * posts, toasts, or an exit from the screen. Back presses close the open panel with the highest
 * priority first, then exit through a circular reveal. Every touch is fed to LongPressDetector,
 * and onPause finishes the screen once the controller's room id or type differs from the snapshot
 * taken at start.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import ui.animation.CircularRevealHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.SliceActivity;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.dialog.AlertDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.dialog.RoomLongClickDialog;
import com.telvavan.renvalor.lantaren.slice.RoomAtmosphereSlice;
import com.telvavan.renvalor.lantaren.slice.RoomBgSlice;
import com.telvavan.renvalor.lantaren.slice.RoomComboSlice;
import com.telvavan.renvalor.lantaren.slice.RoomContractEffectSlice;
import com.telvavan.renvalor.lantaren.slice.RoomEmojPanelSlice;
import com.telvavan.renvalor.lantaren.slice.RoomFireSettingSlice;
import com.telvavan.renvalor.lantaren.slice.RoomFuncMenuSlice;
import com.telvavan.renvalor.lantaren.slice.RoomGiftPanelSlice;
import com.telvavan.renvalor.lantaren.slice.RoomGiftShowSlice;
import com.telvavan.renvalor.lantaren.slice.RoomInfoSlice;
import com.telvavan.renvalor.lantaren.slice.RoomKickMenuSlice;
import com.telvavan.renvalor.lantaren.slice.RoomMenuSlice;
import com.telvavan.renvalor.lantaren.slice.RoomMicMenuSlice;
import com.telvavan.renvalor.lantaren.slice.RoomNotifySlice;
import com.telvavan.renvalor.lantaren.slice.RoomPagerSlice;
import com.telvavan.renvalor.lantaren.slice.RoomPlayListSlice;
import com.telvavan.renvalor.lantaren.slice.RoomRankingListSlice;
import com.telvavan.renvalor.lantaren.slice.RoomSendMessageSlice;
import com.telvavan.renvalor.lantaren.slice.RoomSettingSlice;
import com.telvavan.renvalor.lantaren.slice.RoomSoundAdjustSlice;
import com.telvavan.renvalor.lantaren.slice.RoomTopicPanelSlice;
import com.telvavan.renvalor.lantaren.slice.RoomUserCardSlice;
import com.telvavan.renvalor.lantaren.slice.RoomUserJoinSlice;
import com.telvavan.renvalor.lantaren.slice.RoomUserMoreMenuSlice;

import androidx.core.content.ContextCompat;

import app.event.CancelPressEvent;
import app.event.MicChangeEvent;
import app.event.MicDownEvent;
import app.event.MicMenuRefreshEvent;
import app.event.MicMuteEvent;
import app.event.RoomInfoRefreshEvent;
import app.event.RoomInviteEvent;
import app.event.RoomRefreshEvent;

import floating.FloatingSlice;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.social.AnalyticsTracker;
import app.social.EmojiCache;
import app.social.GiftInfoManager;
import app.social.RoomController;

import org.greenrobot.eventbus.ThreadMode;

import app.page.BasePage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.session.UserSession;

import app.util.PreferenceUtil;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import androidx.constraintlayout.widget.ConstraintSet;

public class RoomActivity extends SliceActivity {

    /**
     * Created in setupOverlay during initialize, so it is null before that. onBackPressed checks
     * for null before using it for the reveal exit.
     */
    public CircularRevealHelper overlayHelper;
    /**
     * Each slice field is assigned in showNoticeView. Until then every slice field is null, which
     * is why onBackPressed null-checks most of them. bindSliceConstraints matches pages against
     * these same instances.
     */
    public RoomBgSlice bgSlice;
    public RoomPagerSlice pagerSlice;
    public RoomInfoSlice infoSlice;
    public RoomUserJoinSlice userJoinSlice;
    public RoomComboSlice comboSlice;
    public FloatingSlice floatingSlice;
    public RoomGiftPanelSlice giftPanelSlice;
    public RoomContractEffectSlice contractEffectSlice;
    public RoomGiftShowSlice giftShowSlice;
    public RoomEmojPanelSlice emojPanelSlice;
    public RoomSendMessageSlice sendMessageSlice;
    public RoomPlayListSlice playListSlice;
    public RoomFuncMenuSlice funcMenuSlice;
    public RoomUserCardSlice userCardSlice;
    public RoomMicMenuSlice micMenuSlice;
    public RoomKickMenuSlice kickMenuSlice;
    public RoomMenuSlice menuSlice;
    public RoomUserMoreMenuSlice userMoreMenuSlice;
    public RoomNotifySlice notifySlice;
    public RoomTopicPanelSlice topicPanelSlice;
    public RoomSettingSlice settingSlice;
    public RoomFireSettingSlice fireSettingSlice;
    public RoomSoundAdjustSlice soundAdjustSlice;
    public RoomRankingListSlice rankingListSlice;
    public RoomAtmosphereSlice atmosphereSlice;

    /**
     * Snapshot of the controller's room id and type taken in initSliceViews. onPause compares the
     * live values against these to detect that the controller now points at another room.
     */
    public int initialRoomId;
    public int initialRoomType;

    /**
     * Fed every touch from dispatchTouchEvent. Its pending message is cleared in onDestroy and on
     * CancelPressEvent.
     */
    public LongPressDetector longPressDetector = new LongPressDetector();

    /**
     * Each callback either forwards the change to EventBus subscribers, shows a toast, or leaves.
     * Callbacks that leave through onBackPressed may only close an open panel rather than exit the
     * screen.
     */
    public RoomController.RoomListener roomEventListener = new RoomController.RoomListener() {
        @Override
        public void onEnterRoom() {
            // Shows a toast and posts MicDownEvent; onExitRoom does the same with a different
            // string resource.
            ToastHelper.showShortResource(R.string.text_be_kick_mic_down);
            EventBus.getDefault().post(new MicDownEvent());
        }

        @Override
        public void onExitRoom() {
            ToastHelper.showShortResource(R.string.text_mic_error);
            EventBus.getDefault().post(new MicDownEvent());
        }

        @Override
        public void onPause() {
            ToastHelper.showShortResource(R.string.text_room_error);
            // Finishes directly instead of going through onBackPressed, so no panel closing or
            // reveal animation runs.
            finish();
        }

        @Override
        public void onResume() {
            // Goes through onBackPressed: an open panel is closed first, and the screen exits only
            // if no listed panel is visible.
            onBackPressed();
        }

        @Override
        public void onCountdown(long l) {
            // l is divided by 1000 with integer division before formatting, so 4500 becomes "4" in
            // the message.
            ToastHelper.showShort(String.format(getResources()
                    .getString(R.string.text_join_room_kick_error), l / 1000 + ""));
            onBackPressed();
        }

        @Override
        public void onMicMuteChanged(int position, boolean isMute) {
            // These three callbacks only repost the data as events; slices that subscribe react to
            // them.
            EventBus.getDefault().post(new MicMuteEvent(position, isMute));
        }

        @Override
        public void onMicStateChanged(MicInfo micInfo, int position, int action) {
            EventBus.getDefault().post(new MicChangeEvent(micInfo, position, action));
        }

        @Override
        public void onRoomUserChanged(UserInfo userInfo, RoomInfo roomInfo) {
            EventBus.getDefault().post(new RoomInfoRefreshEvent(userInfo, roomInfo));
        }

        @Override
        public void onRoomUpdated(RoomInfo roomInfo) {

        }

        @Override
        public void onPlaybackChanged(boolean isMusicPlaying) {
            // Only true triggers the back handling; false is ignored.
            if (isMusicPlaying) {
                onBackPressed();
            }
        }
    };

    /**
     * Reflectively sets screenOrientation to unspecified on the Activity's private mActivityInfo.
     * Any reflection failure is logged and returns false, leaving the orientation unchanged.
     */
    private boolean unlockScreenOrientation() {
        try {
            Field declaredField = Activity.class.getDeclaredField("mActivityInfo");
            declaredField.setAccessible(true);
            ((ActivityInfo) declaredField.get(this))
                    .screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            declaredField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the internal Window styleable array and calls ActivityInfo's static
     * isTranslucentOrFloating with a null receiver. Any reflection failure yields false, which
     * turns off both orientation workarounds that depend on this check.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            TypedArray styledAttributes = this.obtainStyledAttributes(
                    (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, styledAttributes);
            method.setAccessible(false);
            styledAttributes.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Static accessor used by the layout listener in hideUntilLayout to reach this activity's
     * helper.
     */
    public static CircularRevealHelper getOverlayHelper(RoomActivity activity) {
        return activity.overlayHelper;
    }

    private void setupOverlay(Bundle savedInstanceState) {
        // android.R.id.content is the whole content area, so the reveal covers every slice at
        // once.
        final View targetView = findViewById(android.R.id.content);
        overlayHelper = new CircularRevealHelper(targetView, this);
        hideUntilLayout(savedInstanceState, targetView);
    }

    /**
     * Creates a fresh instance of every slice and returns all 25 of them. The list order differs
     * from the creation order in places, for example settingSlice comes before userMoreMenuSlice.
     * Each field has to be set here because initSliceData, onBackPressed and bindSliceConstraints
     * all use these references.
     */
    @NonNull
    @Override
    public List<BasePage> showNoticeView() {
        bgSlice = new RoomBgSlice();
        pagerSlice = new RoomPagerSlice();
        infoSlice = new RoomInfoSlice();
        userJoinSlice = new RoomUserJoinSlice();
        comboSlice = new RoomComboSlice();
        floatingSlice = new FloatingSlice();
        giftPanelSlice = new RoomGiftPanelSlice();
        contractEffectSlice = new RoomContractEffectSlice();
        giftShowSlice = new RoomGiftShowSlice();
        emojPanelSlice = new RoomEmojPanelSlice();
        sendMessageSlice = new RoomSendMessageSlice();
        playListSlice = new RoomPlayListSlice();
        funcMenuSlice = new RoomFuncMenuSlice();
        userCardSlice = new RoomUserCardSlice();
        micMenuSlice = new RoomMicMenuSlice();
        kickMenuSlice = new RoomKickMenuSlice();
        menuSlice = new RoomMenuSlice();
        userMoreMenuSlice = new RoomUserMoreMenuSlice();
        topicPanelSlice = new RoomTopicPanelSlice();
        soundAdjustSlice = new RoomSoundAdjustSlice();
        settingSlice = new RoomSettingSlice();
        rankingListSlice = new RoomRankingListSlice();
        atmosphereSlice = new RoomAtmosphereSlice();
        notifySlice = new RoomNotifySlice();
        fireSettingSlice = new RoomFireSettingSlice();

        List<BasePage> list = new ArrayList<>();
        list.add(bgSlice);
        list.add(pagerSlice);
        list.add(infoSlice);
        list.add(userJoinSlice);
        list.add(comboSlice);
        list.add(floatingSlice);
        list.add(giftPanelSlice);
        list.add(contractEffectSlice);
        list.add(giftShowSlice);
        list.add(emojPanelSlice);
        list.add(sendMessageSlice);
        list.add(playListSlice);
        list.add(funcMenuSlice);
        list.add(userCardSlice);
        list.add(micMenuSlice);
        list.add(kickMenuSlice);
        list.add(menuSlice);
        list.add(settingSlice);
        list.add(userMoreMenuSlice);
        list.add(fireSettingSlice);
        list.add(notifySlice);
        list.add(atmosphereSlice);
        list.add(topicPanelSlice);

        list.add(soundAdjustSlice);
        list.add(rankingListSlice);
        return list;
    }

    @Override
    public void initSliceViews() {
        setStatusBarStyle(105);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paired with removeListener in onDestroy.
        RoomController.getInstance().addListener(roomEventListener);
        // Taken after the listener is registered; onPause compares against these values.
        initialRoomId = RoomController.getInstance().getRoomIdValue();
        initialRoomType = RoomController.getInstance().getRoomType2();
        AnalyticsTracker.getInstance().trackEvent("room");
    }

    @Override
    public void initSliceData() {
        // Hides 19 of the 25 slices. bg, pager, info, userJoin, contractEffect and giftShow are
        // the only ones not hidden here.
        sendMessageSlice.hideView(false);
        floatingSlice.hideView(false);
        emojPanelSlice.hideView(false);
        giftPanelSlice.hideView(false);
        userCardSlice.hideView(false);
        funcMenuSlice.hideView(false);
        micMenuSlice.hideView(false);
        kickMenuSlice.hideView(false);
        menuSlice.hideView(false);
        userMoreMenuSlice.hideView(false);
        playListSlice.hideView(false);
        notifySlice.hideView(false);
        topicPanelSlice.hideView(false);
        soundAdjustSlice.hideView(false);
        settingSlice.hideView(false);
        rankingListSlice.hideView(false);
        comboSlice.hideView(false);
        fireSettingSlice.hideView(false);
        atmosphereSlice.hideView(false);
    }

    public boolean isCurrentUserRoomOwner() {
        // When there is no session user, the id 0 is compared against the room owner's id.
        int userId = UserSession.getInstance().getUser() == null ? 0 : UserSession.getInstance().getUser().userId;
        return isRoomOwner(userId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the detector sees every touch, even those a child view consumes.
        longPressDetector.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Checked in priority order. When the floating slice is visible, back only posts the
        // refresh events and neither hides anything nor leaves. Otherwise the first visible panel
        // in the chain is hidden. Panels not in the chain, such as giftPanelSlice, do not block
        // leaving.
        if (floatingSlice.isVisible()) {
            EventBus.getDefault().post(new MicMenuRefreshEvent());
            EventBus.getDefault().post(new RoomRefreshEvent());
        } else if (fireSettingSlice != null && fireSettingSlice.isVisible()) {
            fireSettingSlice.hide();
        } else if (topicPanelSlice != null && topicPanelSlice.isVisible()) {
            topicPanelSlice.hide();
        } else if (settingSlice != null && settingSlice.isVisible()) {
            settingSlice.hide();
        } else if (menuSlice != null && menuSlice.isVisible()) {
            menuSlice.hide();
        } else if (funcMenuSlice != null && funcMenuSlice.isVisible()) {
            funcMenuSlice.hide();
        } else if (rankingListSlice != null && rankingListSlice.isVisible()) {
            rankingListSlice.hide();
        } else if (overlayHelper != null) {
            // Once initialize has run, the exit goes through the reveal animation instead of
            // super.onBackPressed.
            overlayHelper.hideWithReveal();
        } else {
            // Reached only when overlayHelper is still null, that is, before initialize has run.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applies only on API 26 and only to translucent or floating windows. It runs before
        // super.onCreate so the cleared orientation is already in place during the base creation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            unlockScreenOrientation();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The pending long-press message is removed so it cannot open a dialog or call
        // onBackPressed after destruction.
        super.onDestroy();
        RoomController.getInstance().removeListener(roomEventListener);
        longPressDetector.cancelPending();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelPressEvent event) {
        // Lets other components abort a pending long press through the event bus.
        longPressDetector.cancelPending();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the pager is not on page index 1, back posts RoomInviteEvent(1) and consumes the
        // key, so onBackPressed is not reached. Back falls through to the default handling only on
        // page 1.
        if (keyCode == KeyEvent.KEYCODE_BACK && pagerSlice != null && pagerSlice.getCurrentPageIndex() != 1) {
            EventBus.getDefault().post(new RoomInviteEvent(1));
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishes if the controller switched to a different room id or room type while this
        // screen was open.
        if (initialRoomId != RoomController.getInstance().getRoomIdValue()
                || initialRoomType != RoomController.getInstance().getRoomType2()) {
            finish();
        }
    }

    public EmojInfo getEmojInfo(int emojId) {
        // The cache decides the result for an unknown id.
        return EmojiCache.getInstance().findEmojById(emojId);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same API 26 translucent condition, orientation requests are dropped without a
        // call to super.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public GiftInfo getGiftInfo(int giftId) {
        return GiftInfoManager.getInstance().findGift(giftId);
    }

    public boolean isRoomOwner(int userId) {
        // Returns false when there is no current room; otherwise compares the room owner's id with
        // userId.
        if (RoomController.getInstance().getCurrentRoom() == null) return false;
        return RoomController.getInstance().getCurrentRoom().getUserId() == userId;
    }

    @Override
    public void bindSliceConstraints(BasePage currentPage, constraint.SliceConstraints constraintSet, int viewId) {
        if (currentPage.equals(infoSlice)) {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            // The dp value is converted to pixels by ScreenUtils before it is used as the top
            // margin.
            constraintSet.setMargin(viewId, ConstraintSet.TOP, ScreenUtils.dpToPx(34.0F));
        }

        if (currentPage.equals(pagerSlice)) {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }

        if (currentPage.equals(contractEffectSlice)) {

        }

        if (currentPage.equals(giftShowSlice)) {

        }

        if (currentPage.equals(userJoinSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setMargin(viewId, ConstraintSet.BOTTOM, ScreenUtils.dpToPx(52.0F));
        }

        if (currentPage.equals(comboSlice)) {
            constraintSet.connect(viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setMargin(viewId, ConstraintSet.RIGHT, ScreenUtils.dpToPx(16.0F));
            constraintSet.setMargin(viewId, ConstraintSet.BOTTOM, ScreenUtils.dpToPx(53.0F));
        }

        if (currentPage.equals(floatingSlice)) {

        }

        if (currentPage.equals(giftPanelSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(emojPanelSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(sendMessageSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(playListSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(funcMenuSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(userCardSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(micMenuSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(notifySlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(kickMenuSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(menuSlice)) {

        }

        if (currentPage.equals(userMoreMenuSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(topicPanelSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(soundAdjustSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(rankingListSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        if (currentPage.equals(atmosphereSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Runs before super.initialize, so the content is already invisible and overlayHelper
        // exists before base initialization proceeds.
        setupOverlay(savedInstanceState);
        super.initialize(savedInstanceState);
    }

    /**
     * On a fresh start, keeps the content hidden until its first layout and then reveals it
     * through the overlay helper; otherwise shows it right away.
     */
    private void hideUntilLayout(Bundle savedInstanceState, final View view) {
        // On a recreated instance (savedInstanceState non-null) or below Lollipop, the content is
        // shown without a reveal. If the observer is not alive, the view stays invisible.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.INVISIBLE);
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        getOverlayHelper(RoomActivity.this).showWithReveal();
                        // Fetches the observer again because the one captured earlier may no
                        // longer be alive. The listener removes itself so the reveal runs only on
                        // the first layout.
                        ViewTreeObserver vto = view.getViewTreeObserver();
                        vto.removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void startRoomActivity(Context ctx, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ctx is cast to Activity on Lollipop and above, so callers there must pass an
            // Activity or the cast throws.
            ContextCompat.startActivity(ctx, intent, ActivityOptions.makeSceneTransitionAnimation((Activity) ctx).toBundle());
        } else {
            ContextCompat.startActivity(ctx, intent, new Bundle());
        }
    }

    /**
     * Detects a one-second press without movement; the first time it shows a hint dialog,
     * afterwards it leaves the room directly.
     */
    public class LongPressDetector {
        /**
         * Raw pixels, not scaled by density. A move from (100,100) to (115,121) has dy 21 > 20, so
         * it counts as movement and cancels the press.
         */
        public int touchSlop = 20;
        public int downX;
        public int downY;
        public boolean moved;
        public boolean dismissed;

        /**
         * Created while the activity is constructed, so it uses that thread's looper. The message
         * fires 1000 ms after ACTION_DOWN unless a move, an up, a cancel or cancelPending removes it first.
         */
        public Handler longPressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // The hint dialog appears until the stored flag is true. Only the OK action stores
                // true, so a dialog dismissed any other way appears again on the next long press.
                // Either way the dismissal calls onBackPressed, so the press still leads to
                // leaving.
                if (!firstLongClickFlag()) {
                    RoomLongClickDialog dialog = new RoomLongClickDialog(RoomActivity.this);
                    dialog.isCancelOnOutside(new AlertDialog.OkListener() {
                        @Override
                        public void onOk() {
                            firstLongClickFlag(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            onBackPressed();
                        }
                    });
                    dialog.show();
                } else {
                    onBackPressed();
                }
                // Returning false lets Handler run its own handleMessage as well.
                return false;
            }
        });

        /**
         * With no argument it only reads the flag. With one argument it stores that value and then
         * reads it back. The key is built from this class's simple name.
         */
        private boolean firstLongClickFlag(boolean... newValue) {
            String key = LongPressDetector.class.getSimpleName() + "_isFirstLongClick";
            if (newValue.length != 0) {
                PreferenceUtil.getInstance().putBoolean(key, newValue[0]);
            }
            return PreferenceUtil.getInstance().getBoolean(key);
        }

        public void onTouch(MotionEvent event) {
            // Only pointer 0 is read. getAction is not masked, so the down and up events of extra
            // fingers, which carry a pointer index in their high bits, match none of the cases.
            int x = (int) event.getX(0);
            int y = (int) event.getY(0);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dismissed = false;
                    moved = false;
                    downX = x;
                    downY = y;
                    // Each down queues a fresh message; up and cancel clear it.
                    longPressHandler.sendEmptyMessageDelayed(0, 1000L);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once moved is set, later moves skip the check until the next down resets it.
                    if (!moved && (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop)) {
                        moved = true;
                        // Passing null removes every queued message and posted runnable on this
                        // handler.
                        longPressHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    longPressHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }

        public void cancelPending() {
            longPressHandler.removeCallbacksAndMessages(null);
        }
    }
}
