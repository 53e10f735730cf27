/*
 * Lets the user switch the room's fire display on or off, and clear its fire value, from a bottom
 * panel. Button visibility follows RoomInfo.isShowFire, both at init and after each switch request
 * completes. Two presenters carry the work. RoomSettingPresenter sends the switch as a JSON
 * command and answers through onReady or showStatus. RoomSeatPresenter sends the clear and answers
 * through showRank or showRankError. Each request shows the shared LoadingDialog, and each of
 * these callbacks dismisses it. Results go out as FireStateEvent with a value of 1, 2 or 3.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import app.dialog.LoadingDialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import app.lantaren.contract.JsonCommandContract;
import app.lantaren.contract.RoomRankContract;

import app.event.ShowFireSettingEvent;
import app.event.FireStateEvent;

import app.lantaren.presenter.RoomSettingPresenter;
import app.lantaren.presenter.RoomSeatPresenter;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.social.RoomController;

/**
 * 房间火热度设置切片。
 *
 * <p>负责打开/关闭火热度展示与清空火热度，按钮可见性根据当前房间火热状态切换。</p>
 */
public class RoomFireSettingSlice extends BasePage implements OnViewClickListener<View>, JsonCommandContract.JsonCommandView, RoomRankContract.RoomRankView {

    @BindView(R.id.tv_open_fire)
    public TextView tvOpenFire;
    @BindView(R.id.tv_clear_fire)
    public TextView tvClearFire;
    @BindView(R.id.tv_close_fire)
    public TextView tvCloseFire;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.slice_room_fire_setting)
    public FrameLayout sliceRoomFireSetting;

    /**
     * Created in initData as a RoomSettingPresenter; it carries the on/off command, and its
     * answers arrive at onReady or showStatus.
     */
    public JsonCommandContract.JsonCommandCallback openFirePresenter;
    /**
     * Created in initData as a RoomSeatPresenter; it carries the clear request, and its answers
     * arrive at showRank or showRankError.
     */
    public RoomRankContract.RoomRankCallback clearFirePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_fire_setting;
    }

    @Override
    public void initData() {
        registerEventBus();
        // With no current room, the panel starts in the off state, showing only the open button.
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null) {
            updateFireButtons(false);
        } else {
            updateFireButtons(room.isShowFire());
        }

        openFirePresenter = new RoomSettingPresenter(this);
        clearFirePresenter = new RoomSeatPresenter(this);

        // A tap on the backdrop hides the panel. llContainer has no case in onClick, so a tap on
        // it falls through the switch and does nothing.
        ViewClickUtils.setThrottledClick(sliceRoomFireSetting, this);
        ViewClickUtils.setThrottledClick(llContainer, this);
        ViewClickUtils.setThrottledClick(tvOpenFire, this);
        ViewClickUtils.setThrottledClick(tvClearFire, this);
        ViewClickUtils.setThrottledClick(tvCloseFire, this);
    }

    @Override
    public boolean isAnimationEnabled() {
        // Show and hide animations are used only when the current user is the room owner.
        return RoomController.getInstance().isRoomOwner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowFireSettingEvent event) {
        show();
    }

    @Override
    public Animation getShowAnimation() {
        // Slides the panel up 257 dp from below over 200 ms. The hide animation covers the same
        // distance in reverse.
        int height = ScreenUtils.dpToPx(257.0F);
        TranslateAnimation tAnim = new TranslateAnimation(0, 0, height, 0);
        tAnim.setDuration(200);
        return tAnim;
    }

    @Override
    public Animation getHideAnimation() {
        int height = ScreenUtils.dpToPx(257.0F);
        TranslateAnimation tAnim = new TranslateAnimation(0, 0, 0, height);
        tAnim.setDuration(200);
        return tAnim;
    }

    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.slice_room_fire_setting:
                hide();
                break;
            case R.id.tv_open_fire:
                requestFireSwitch(true);
                break;
            case R.id.tv_clear_fire:
                ConfirmDialog confirmDialog;
                // Clearing asks for confirmation first. On confirm, the loading dialog is shown
                // and the clear is sent with the room id, room type and 0.
                confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setConfirmText(AppUtils.getString2(R.string.clear_fire_confirm
                ));
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        LoadingDialog.getInstance(getActivity()).show();
                        clearFirePresenter.onRankChanged(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), 0);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_close_fire:
                // Closing also asks for confirmation, while opening is sent at once through
                // requestFireSwitch(true).
                confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setConfirmText(AppUtils.getString2(R.string.close_fire_confirm
                ));
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        requestFireSwitch(false);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * 根据房间是否已开启热度展示，动态更新三个按钮的显隐
     */
    private void updateFireButtons(boolean showFire) {
        if (showFire) {
            // 热度已开启：隐藏"开启热度"，显示"清空热度"和"关闭热度"
            tvOpenFire.setVisibility(View.GONE);
            tvClearFire.setVisibility(View.VISIBLE);
            tvCloseFire.setVisibility(View.VISIBLE);
        } else {
            // 热度已关闭：显示"开启热度"，隐藏"清空热度"和"关闭热度"
            tvOpenFire.setVisibility(View.VISIBLE);
            tvClearFire.setVisibility(View.GONE);
            tvCloseFire.setVisibility(View.GONE);
        }
    }

    private void requestFireSwitch(boolean enabled) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The flag is stored as the string "true" or "false", not as a JSON boolean, under the
            // key "56", and the command is sent with null as its first argument.
            jsonObject.put("56", enabled ? "true" : "false");
            // The loading dialog stays up until onReady or showStatus dismisses it.
            LoadingDialog.getInstance(getActivity()).show();
            openFirePresenter.onJsonEvent(null, jsonObject);
        } catch (JSONException e) {
            LoadingDialog.getInstance(getActivity()).dismiss();
            ToastHelper.showShort(e.getLocalizedMessage());
        }
    }

    @Override
    public void showStatus(int status) {
        // On failure, the status is shown as a request error and the buttons keep their current
        // state.
        LoadingDialog.getInstance(getActivity()).dismiss();
        AppUtils.showRequestError(status);
    }

    @Override
    public void onReady() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // After a switch, the buttons are refreshed from the room's stored state rather than from
        // the value requested. The event carries 1 when fire is shown and 2 when it is not. If
        // there is no current room, both steps are skipped once the dialog is closed.
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null) {
            return;
        }
        updateFireButtons(room.isShowFire());
        EventBus.getDefault().post(new FireStateEvent(room.isShowFire() ? 1 : 2));
    }

    @Override
    public void showRank(int code) {
        // The code from the clear request is shown as a request error.
        LoadingDialog.getInstance(getActivity()).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void showRankError(int result) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // Resets the controller's profits and then posts FireStateEvent 3. This is the only path
        // in the slice that sends that value.
        RoomController.getInstance().resetProfits();
        EventBus.getDefault().post(new FireStateEvent(3));
    }
}
