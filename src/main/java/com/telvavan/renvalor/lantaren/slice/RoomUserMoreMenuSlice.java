/*
 * Bottom pop-up menu of actions on one room user. A UserSelectedEvent stores the user, sets which
 * rows are visible and shows the menu, and a RoomRefreshEvent hides it. Report opens
 * ReportActivity. Ban picks a time and sends it through the presenter, whose callbacks close the
 * loading dialog. Item 2 hands the user on through UserActionEvent. Each of the four rows ends by
 * posting MicMenuRefreshEvent and hiding the menu.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dialog.LoadingDialog;
import app.page.BasePage;
import app.presenter3.ExchangeCountPresenter;
import app.session.UserSession;
import app.social.RoomController;
import app.social.RoomUserManager;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.activity.ReportActivity;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import app.event.MicMenuRefreshEvent;
import app.event.RoomRefreshEvent;
import app.event.UserActionEvent;
import app.event.UserSelectedEvent;

import app.listener.OnViewClickListener;

import mvp.contract.GiftSendContract;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房间用户更多操作 --- 底部弹窗menu
 */
public class RoomUserMoreMenuSlice extends BasePage<RoomActivity> implements OnViewClickListener<View>, GiftSendContract.View2 {

    @BindView(R.id.id_rl_user_more_menu_item_1)
    public RelativeLayout menuItem1;
    @BindView(R.id.id_rl_user_more_menu_item_2)
    public RelativeLayout menuItem2;
    @BindView(R.id.id_rl_menu_item_cancel)
    public RelativeLayout menuItemCancel;
    @BindView(R.id.rl_user_menu_ban)
    public RelativeLayout rlUserMenuBan;
    @BindView(R.id.id_slice_room_user_more_menu)
    public LinearLayout idSliceRoomUserMoreMenu;

    /**
     * Set by each UserSelectedEvent and read by every click path; null before the first selection.
     */
    public UserInfo targetUser;

    public GiftSendContract.Presenter presenter12;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        targetUser = event.userInfo;
        updateMenuVisibility();
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent e) {
        hide();
    }

    /**
     * Both callbacks close the loading dialog that opens when a ban time is chosen.
     */
    @Override
    public void showGiftSent() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        ToastHelper.showShortResource(R.string.text_room_op_success);
    }

    @Override
    public void showGiftCount2(int remainCount) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        AppUtils.showRequestError(remainCount);
    }

    private void updateMenuVisibility() {
        // 可操作该用户且当前用户在房间内，或当前用户是房主时显示
        if (RoomUserManager.getInstance().canAddUser(targetUser) && RoomUserManager.getInstance().isCurrentUserInRoom() || RoomController.getInstance().getCurrentRoom().getUserId() == UserSession.getInstance().getUser().userId) {
            menuItem2.setVisibility(View.VISIBLE);
        } else {
            menuItem2.setVisibility(View.GONE);
        }

        // The ban row depends only on the target's user type as judged by
        // AppUtils.isUserTypeMatch.
        if (AppUtils.isUserTypeMatch(targetUser.getUserType())) {
            rlUserMenuBan.setVisibility(View.VISIBLE);
        } else {
            rlUserMenuBan.setVisibility(View.GONE);
        }
    }


    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void initData() {
        registerEventBus();
        // The presenter reports back through showGiftSent and showGiftCount2 on this slice.
        presenter12 = new ExchangeCountPresenter(this);
        // All four rows route to onClick below.
        ViewClickUtils.setThrottledClick(menuItem1, this);
        ViewClickUtils.setThrottledClick(rlUserMenuBan, this);
        ViewClickUtils.setThrottledClick(menuItem2, this);
        ViewClickUtils.setThrottledClick(menuItemCancel, this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_user_more_menu;
    }

    @Override
    public void onClick(View view) throws Exception {
        // Report and ban break to the shared tail, and cancel matches no case, so it reaches the
        // tail directly. Item 2 returns early because it does its own hide and posts.
        switch (view.getId()) {
            case R.id.id_rl_user_more_menu_item_1: { //举报
                Bundle bundle = new Bundle();
                // The report screen receives the user id as a string, with DATA_TYPE 1.
                bundle.putString("DATA_ID", String.valueOf(targetUser.getUserId()));
                bundle.putInt("DATA_TYPE", 1);
                getPresenter().navigateWithData(ReportActivity.class, bundle);
                break;
            }
            case R.id.rl_user_menu_ban:   //封禁
                AppUtils.showBanTimeDialog(getActivity(), new AppUtils.BanTimeCallback() {
                    @Override
                    public void onSelected(long banTime) {
                        LoadingDialog.getInstance(getActivity()).show();
                        // Runs only when a time is picked, after the menu has already hidden
                        // itself, and uses targetUser as it is at that moment.
                        presenter12.submitGiftTo(targetUser.getUserId(), banTime);
                    }
                });
                break;
            case R.id.id_rl_user_more_menu_item_2:
                hide();
                // The refresh is posted before UserActionEvent, which carries the selected user.
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                EventBus.getDefault().post(new UserActionEvent(targetUser));
                return;
        }
        EventBus.getDefault().post(new MicMenuRefreshEvent());
        hide();

    }


}
