/*
 * Shows a menu that slides in from the bottom to run a timed or zero-duration action on a room
 * user. A UserSelectEvent stores the chosen user and shows the menu. A click on either action item
 * calls onUserActionTimed on the MicPresenter built in initData, passing the current room id and
 * type from RoomController. Every click then posts MicMenuRefreshEvent and hides the menu, and a
 * RoomRefreshEvent also hides it.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.RoomController;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import app.lantaren.contract.UserDetailContract;

import app.event.UserSelectEvent;
import app.event.RoomRefreshEvent;
import app.event.MicMenuRefreshEvent;

import app.lantaren.presenter.MicPresenter;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomKickMenuSlice extends BasePage<RoomActivity>
        implements OnViewClickListener<View>, UserDetailContract.UserDetailView {

    @BindView(R.id.id_rl_menu_item_1)
    public RelativeLayout rlMenuItem1;
    @BindView(R.id.id_rl_menu_item_2)
    public RelativeLayout rlMenuItem2;
    @BindView(R.id.id_rl_menu_item_cancel)
    public RelativeLayout rlMenuItemCancel;

    /**
     * Set by each UserSelectEvent and read at click time; it stays null until the first such event
     * arrives.
     */
    public UserInfo targetUser;
    /**
     * Assigned in initData, so it is null before initData runs.
     */
    public UserDetailContract.UserDetailCallback kickPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_kick_menu;
    }

    @Override
    public void initData() {
        // Must run before any UserSelectEvent is posted, or the menu is never shown for that user.
        registerEventBus();
        ViewClickUtils.setThrottledClick(rlMenuItem1, this);
        ViewClickUtils.setThrottledClick(rlMenuItem2, this);
        ViewClickUtils.setThrottledClick(rlMenuItemCancel, this);

        // The presenter gets this view, so the contract callbacks below are its way back into the
        // menu.
        kickPresenter = new MicPresenter(this);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void onBack() {

    }

    /**
     * MAIN delivery lets show() touch views whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectEvent event) {
        targetUser = event.userInfo;
        show();
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            // 600000 = 10 × 60 × 1000 milliseconds. Room id and type are read from the
            // RoomController singleton at each click and are not cached.
            case R.id.id_rl_menu_item_1:
                //10 minute//
                kickPresenter.onUserActionTimed(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), targetUser, 600000L);
                break;
            // Same call with a duration of zero.
            case R.id.id_rl_menu_item_2:
                kickPresenter.onUserActionTimed(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), targetUser, 0L);
                break;
            // The cancel item lands here and makes no presenter call, yet still refreshes and
            // hides below.
            default:
                break;
        }
        // Posted after every click, cancel included.
        EventBus.getDefault().post(new MicMenuRefreshEvent());
        hide();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void showError2() {

    }

    @Override
    public void showLoading3() {

    }

    /**
     * Shows the operation-success toast.
     */
    @Override
    public void showEmpty3() {
        ToastHelper.showShortResource(R.string.text_room_op_success);
    }

    /**
     * Shows the operation-error toast.
     */
    @Override
    public void hideLoading2() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showUser2(UserInfo userInfo) {

    }

    @Override
    public void showFollowState(int isFollow) {

    }

    @Override
    public void showUserBlocked(UserInfo userInfo) {

    }

    @Override
    public void showPage(int code) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDismiss() {

    }
}
