/*
 * A bottom-sliding action menu for one mic seat. A MicStateEvent stores the seat, decides which of
 * the eight rows are visible, relabels two of them and shows the menu. Tapping a row opens the
 * invite screen, sends a request to MicPresenter2 with the room id, getRoomType2 value and mic id,
 * hands the seat to MicSettingsHelper, or opens a rename or background dialog; the tap then posts
 * MicMenuRefreshEvent and hides the menu. initData must run first, since it registers for events,
 * attaches the throttled click listeners and creates the presenter. A RoomRefreshEvent also hides
 * the menu.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.social.RoomController;
import app.social.RoomUserManager;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomInviteMicActivity;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.resp.AccuProfitRespBean;
import com.telvavan.renvalor.lantaren.dialog.CustomMicBackgroundPictureDialog;
import com.telvavan.renvalor.lantaren.dialog.CustomMicNameDialog;

import app.lantaren.contract.AccuProfitContract;

import app.event.MicMenuRefreshEvent;
import event.MicSettingsHelper;
import app.event.MicStateEvent;
import app.event.RoomRefreshEvent;

import app.lantaren.presenter.MicPresenter2;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomMicMenuSlice extends BasePage
        implements OnViewClickListener<View>, AccuProfitContract.AccuProfitView {

    @BindView(R.id.id_rl_menu_item_1)
    public RelativeLayout rlMenuItem1;

    @BindView(R.id.id_rl_menu_item_2)
    public RelativeLayout rlMenuItem2;

    @BindView(R.id.id_rl_menu_item_3)
    public RelativeLayout idRlMenuItem3;

    @BindView(R.id.id_rl_menu_item_4)
    public RelativeLayout idRlMenuItem4;

    @BindView(R.id.id_rl_menu_item_cancel)
    public RelativeLayout rlMenuItemCancel;

    @BindView(R.id.id_rl_menu_item_5)
    public RelativeLayout idRlMenuItem5;

    @BindView(R.id.id_rl_menu_item_6)
    public RelativeLayout idRlMenuItem6;

    @BindView(R.id.id_rl_menu_item_7)
    public RelativeLayout idRlMenuItem7;

    /**
     * Seat from the latest MicStateEvent; every row except cancel reads it in onClick.
     */
    public MicInfo micInfo;
    /**
     * Created in initData with this page as its view, so its results come back through the
     * callbacks at the end of the class.
     */
    public AccuProfitContract.AccuProfitCallback menuPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_mic_menu;
    }

    @Override
    public void initData() {
        // Registration comes first so MicStateEvent and RoomRefreshEvent reach this page; the menu
        // is only shown from the MicStateEvent handler.
        registerEventBus();
        ViewClickUtils.setThrottledClick(rlMenuItem1, this);
        ViewClickUtils.setThrottledClick(rlMenuItem2, this);
        ViewClickUtils.setThrottledClick(idRlMenuItem3, this);
        ViewClickUtils.setThrottledClick(idRlMenuItem4, this);
        ViewClickUtils.setThrottledClick(rlMenuItemCancel, this);
        ViewClickUtils.setThrottledClick(idRlMenuItem5, this);
        ViewClickUtils.setThrottledClick(idRlMenuItem6, this);
        ViewClickUtils.setThrottledClick(idRlMenuItem7, this);
        menuPresenter = new MicPresenter2(this);
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    /**
     * Later blocks override earlier ones, so the final visibility of rows 3 and 7 depends on which
     * blocks apply. Example: state 2, room owner, in the room and on mic: the first block shows
     * rows 3 and 4, the owner block hides 3 and 7, and the in-room block shows 3 again, leaving 3
     * and 4 visible and 7 gone. Rows 1, 5 and 6 are only ever made visible here, so they keep
     * whatever state the layout or an earlier event left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicStateEvent event) {
        micInfo = event.micInfo;

        // State 1 drops the row 3, 4 and 7 actions and switches the row 2 label to its open
        // variant, matching onClick, where state 1 makes row 2 call onProfitWithdrawn.
        if (micInfo.getMicState() == 1) {
            idRlMenuItem3.setVisibility(View.GONE);
            idRlMenuItem7.setVisibility(View.GONE);
            idRlMenuItem4.setVisibility(View.GONE);
            ((TextView) rlMenuItem2.getChildAt(0)).setText(R.string.text_mic_menu_item_2_open);
        } else {
            idRlMenuItem4.setVisibility(View.VISIBLE);
            idRlMenuItem3.setVisibility(View.VISIBLE);
            rlMenuItem1.setVisibility(View.VISIBLE);
            ((TextView) rlMenuItem2.getChildAt(0)).setText(R.string.text_mic_menu_item_2);
            // Row 4's label follows the same test onClick uses: state 3 picks onProfitTransferred,
            // any other state onProfitExchanged.
            if (event.micInfo.getMicState() == 3) {
                ((TextView) idRlMenuItem4.getChildAt(0)).setText("开麦");
            } else {
                ((TextView) idRlMenuItem4.getChildAt(0)).setText("闭麦");
            }
        }

        if (RoomController.getInstance().isRoomOwner()) {
            idRlMenuItem5.setVisibility(View.VISIBLE);
            idRlMenuItem6.setVisibility(View.VISIBLE);
        }

        if (RoomController.getInstance().isRoomOwner()) {
            idRlMenuItem3.setVisibility(View.GONE);
            idRlMenuItem7.setVisibility(View.GONE);
        }

        // Runs after the owner block, so for a user in the room, being on mic or not decides
        // between rows 3 and 7, even for the owner.
        if (RoomUserManager.getInstance().isCurrentUserInRoom()) {
            if (RoomController.getInstance().isOnMic()) {
                idRlMenuItem7.setVisibility(View.GONE);
                idRlMenuItem3.setVisibility(View.VISIBLE);
            } else {
                idRlMenuItem7.setVisibility(View.VISIBLE);
                idRlMenuItem3.setVisibility(View.GONE);
            }
            // State 1 hides both rows even after the on-mic check has shown one.
            if (event.micInfo.getMicState() == 1) {
                idRlMenuItem7.setVisibility(View.GONE);
                idRlMenuItem3.setVisibility(View.GONE);
            }
        }

        // Called only after the rows are set, so each event both refreshes and opens the menu.
        show();
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_rl_menu_item_1:
                Bundle bundle = new Bundle();
                // The invite screen gets the seat number under the key mic_id.
                bundle.putInt("mic_id", micInfo.getMicId());
                getPresenter().navigateWithData(RoomInviteMicActivity.class, bundle);
                break;
            case R.id.id_rl_menu_item_2:
                // Both branches pass the room id, getRoomType2 value and seat id; state 1 chooses
                // onProfitWithdrawn, any other state onProfitReceived.
                if (micInfo.getMicState() == 1) {
                    menuPresenter.onProfitWithdrawn(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), micInfo.getMicId());
                } else
                    menuPresenter.onProfitReceived(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), micInfo.getMicId());
                break;
            case R.id.id_rl_menu_item_3:
            // Rows 3 and 7 share one action; onEvent only decides which of them is offered.
            case R.id.id_rl_menu_item_7:
                MicSettingsHelper.handleMic(micInfo);
                break;
            case R.id.id_rl_menu_item_4:
                if (micInfo.getMicState() == 3) { // 开麦
                    menuPresenter.onProfitTransferred(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), micInfo.getMicId());
                } else {
                    menuPresenter.onProfitExchanged(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), micInfo.getMicId());
                }
                hide();
                break;
            case R.id.id_rl_menu_item_5:
                //改名字
                CustomMicNameDialog.open(getActivity(), micInfo);
                break;
            case R.id.id_rl_menu_item_6:
                //改背景
                CustomMicBackgroundPictureDialog.showDialog(getActivity(), micInfo);
                break;
            // The cancel row lands here and only gets the refresh post and hide below.
            default:
                break;
        }
        // Runs after every row, including cancel, unless a case throws, in which case the menu
        // stays open.
        EventBus.getDefault().post(new MicMenuRefreshEvent());
        hide();
    }


    /**
     * A room refresh closes the menu; it reopens only on the next MicStateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    /**
     * The numeric and detail callbacks required by the contract are empty here; only the toast
     * callbacks below react to presenter results.
     */
    @Override
    public void showTotal(int total) {

    }

    @Override
    public void showTier(int tier) {

    }

    @Override
    public void showProfit(int profit) {

    }

    @Override
    public void showAmount(int amount) {

    }

    @Override
    public void showAccuProfit(AccuProfitRespBean accuProfit) {

    }

    @Override
    public void showRank(int rank) {

    }

    @Override
    public void showError() {
        // showError, showDetail, showLoading, hideLoading, showLocked and showSuccess all show
        // this same text_room_op_error toast.
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showDetail() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void showLoading() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void hideLoading() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showLocked() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showSuccess() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }
}
