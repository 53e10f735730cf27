/*
 * Shows a bottom sheet of quick emojis that can be sent in the room and handles the send result.
 * ShowEmojPanelEvent opens it with a slide-up and RoomRefreshEvent closes it. Picking an emoji
 * runs the mic-lock and mic-seat checks before asking the GIF panel's presenter to send. While a
 * send is pending, the mask view is visible; the send callbacks or a HideEmojMaskEvent hide it
 * again. The presenter from getOrCreateInjector is only queried for isMicLocked in the shown code.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.page.BasePage;
import app.util.ToastHelper;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;
import com.telvavan.renvalor.lantaren.view.GifPanelView;

import app.lantaren.contract.MicControlContract;

import app.event.EmojSentEvent;
import app.event.ShowEmojPanelEvent;
import app.event.RoomRefreshEvent;
import app.event.MicMenuRefreshEvent;
import app.event.HideEmojMaskEvent;

import app.lantaren.presenter.MessageSwitchPresenter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.session.UserSession;
import app.social.RoomController;

/**
 * 房间快捷表情面板切片。
 *
 * <p>该面板负责展示房间内可发送的快捷表情，并处理表情的发送与发送结果。</p>
 */
public class RoomEmojPanelSlice extends BasePage<RoomActivity> implements MicControlContract.MicControlView {

    @BindView(R.id.id_v_emoj_mask)
    public View vMask;
    @BindView(R.id.view_gif_panel)
    public GifPanelView viewGifPanel;

    public MicControlContract.MicControlCallback presenter;

    /**
     * Passed to the GIF panel through setRows in initData.
     */
    public static final int EMOJ_COLUMN_COUNT = 3;

    /**
     * Recomputed from the user's charm score each time the panel is opened, using a threshold of
     * 3.
     */
    public boolean charmQualified = false;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_emoj_panel;
    }

    @Override
    public void initData() {
        registerEventBus();
        presenter = (MicControlContract.MicControlCallback) getActivity().getOrCreateInjector(MessageSwitchPresenter.class, this);

        viewGifPanel.setRows(EMOJ_COLUMN_COUNT);
        viewGifPanel.setShowAllTypes(true);
        viewGifPanel.setListener(new GifPanelView.GifPanelListener() {
            @Override
            public void onPageChanged(int page, int total) {
                // Closes the panel, then posts a mic menu refresh and an EmojSentEvent carrying
                // page and total. The mask is cleared here only when the user is not on a mic;
                // otherwise it stays until a HideEmojMaskEvent.
                hide();
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                EventBus.getDefault().post(new EmojSentEvent(page, total));

                if (!RoomController.getInstance().isOnMic()) {
                    vMask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDismiss() {
                // Clears the mask so emojis can be picked again, and reports a send error.
                vMask.setVisibility(View.GONE);
                ToastHelper.showShortResource(R.string.text_send_error);
            }

            @Override
            public void onEmojiSelected(EmojInfo emojInfo) {
                // The checks run in order. A locked mic blocks every emoji. After that, an emoji
                // marked special for mic needs the user on a mic. For example, an ordinary emoji
                // with the mic unlocked goes straight to sending even when the user is off mic.
                if (presenter.isMicLocked()) {
                    ToastHelper.showShortResource(R.string.text_message_closed);
                    return;
                }

                if (emojInfo.isSpecialForMic() && !RoomController.getInstance().isOnMic()) {
                    ToastHelper.showShortResource(R.string.text_emoj_lock_toast);
                    return;
                }

                // The mask is shown before the request and stays until onPageChanged, onDismiss or
                // HideEmojMaskEvent hides it.
                vMask.setVisibility(View.VISIBLE);
                viewGifPanel.getPresenter().onEmojiSent(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), emojInfo.getEmojId());
            }
        });
        viewGifPanel.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideEmojMaskEvent event) {
        // Lets other parts of the room clear the mask, which covers the on-mic case where
        // onPageChanged leaves it visible.
        vMask.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowEmojPanelEvent event) {
        // 打开面板时按当前魅力值刷新解锁状态。
        charmQualified = UserSession.getInstance().getUserLevel().getCharmScore() >= 3;
        show();
    }

    @Override
    public Animation getShowAnimation() {
        // The panel slides up from the bottom on show and back down on hide, using anim resources.
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    /**
     * The slice has no UI for these mic control callbacks, so each one is left empty.
     */
    @Override
    public void showMicOpen() {

    }

    @Override
    public void showMicReset() {

    }

    @Override
    public void showMicClosed() {

    }

    @Override
    public void showSeatMute(int seatNo, int micStatus) {

    }

    @Override
    public void showUserMute(UserInfo userInfo, boolean mute) {

    }

    @Override
    public void showMicError() {

    }
}
