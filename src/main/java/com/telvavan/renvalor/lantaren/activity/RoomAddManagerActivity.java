/*
 * Lists the users from UserContractCache so one of them can be made a manager of the current room.
 * showNoticeView fills the list, leaving out the room owner. Each row's button asks for
 * confirmation, shows a loading dialog and hands the user to the presenter. showMutedUser then
 * records the new manager, broadcasts the change and redraws the rows, so the button now reads as
 * a label. The empty-state text is switched inside the adapter's item count, so it follows the
 * list without a separate listener.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.social.RoomController;
import app.social.RoomUserManager;
import app.social.UserContractCache;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.lantaren.contract.MuteContract;
import app.lantaren.presenter.RoomManagerPresenter;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

import events.ManagerChangeNotifier;

import app.roomevent.ManagerAction;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.listener.OnViewClickListener;

import java.util.List;

/**
 * Component : 添加管理员
 */
public class RoomAddManagerActivity extends
        AbstractBaseActivity<RoomManagerPresenter>
        implements OnViewClickListener<View>,
        MuteContract.MuteView{

    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView recyclerView;

    @BindView(R.id.failedView)
    public TextView failedView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_add_manager;
    }

    @Override
    public void initView() {
        // The factory creates one Simple_HolderView per row; its getItemCount also toggles
        // failedView as a side effect.
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public int getItemCount() {
                // Each count query hides failedView when the base factory reports at least one
                // item and shows it at zero, so the empty message follows the list on every
                // adapter refresh.
                if(super.getItemCount()>0) {
                    failedView.setVisibility(View.GONE);
                }else {
                    failedView.setVisibility(View.VISIBLE);
                }
                return super.getItemCount();
            }    @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                // viewType is ignored, so every row uses the same layout.
                return new Simple_HolderView(viewType, parent);
            }
        });
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
    }

    /**
     * A row showing one UserInfo: avatar, sex icon, name, an age·constellation·city line and an
     * invite button whose look depends on whether the user already counts as in the room.
     */
    public class Simple_HolderView extends RecyclerAdapter.ViewHolder<UserInfo> {

        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.iv_sex)
        public ImageView ivSex;
        @BindView(R.id.fl_pic)
        public FrameLayout flPic;
        @BindView(R.id.tv_name)
        public FontTextView tvName;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_invite)
        public TextView tvInvite;
        @BindView(R.id.tv_active_time)
        public TextViewDrawable tvActiveTime;

        public Simple_HolderView(int viewType, ViewGroup parent) {
            super(R.layout.item_room_online_manager, parent);
        }

        @Override
        public void bind(UserInfo userInfo, int position) {
            ivPic.setPicWithHeadgearSimple(userInfo.getHeadPic(),userInfo.getUserState(),userInfo.getHeadgearId());
            tvName.setText(userInfo.getNickName());
            // A sex value of 1 shows the male icon; any other value, including unset ones, shows
            // the female icon.
            ivSex.setImageResource(
                    (userInfo.getSex() == 1) ? R.mipmap.ic_male : R.mipmap.ic_female);
            // Age and constellation both come from the birthday. The address line becomes
            // "age·constellation" when the city is empty, or "age·constellation·city" otherwise.
            String age = String.format(AppUtils.getString(R.string.age_d),
                    DateUtils.getAge(userInfo.getBirthday()));
            String conste = DateUtils.getConstellation(userInfo.getBirthday());

            if(TextUtils.isEmpty(userInfo.getCity())){
                tvAddress.setText(age + "·" + conste);
            }else {
                tvAddress.setText(age + "·" + conste + "·" + userInfo.getCity());
            }

            // Tapping the avatar opens that user's detail page through RoomRouter with the
            // activity's lifecycleHelper and a mode value of 1.
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper,userInfo.getUserId(), 1);
                }
            });

            ViewClickUtils.setThrottledClick(tvInvite, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    // When RoomUserManager reports five or more, a toast is shown and no dialog
                    // opens. With four the confirm dialog still appears.
                    if(RoomUserManager.getInstance().getRoomUserCount()>=5){
                        ToastHelper.showShort("管理员已经达到上限，移除后重试");
                    } else {
                        new ConfirmDialog(RoomAddManagerActivity.this).setConfirmText("添加他为房间管理员吗？")
                                .setConfirmButtonText(R.string.text_confirm)
                                .setCancelText(R.string.text_cancel)
                                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        // The loading dialog shown here is dismissed in
                                        // showMutedUser or showLoading once the presenter reports
                                        // back.
                                        LoadingDialog.getInstance(RoomAddManagerActivity.this).show();
                                        presenter.onUnmuteChanged(RoomController
                                                        .getInstance().getRoomIdValue(),
                                                RoomController.getInstance().getRoomType2(),
                                                userInfo);
                                    }
                                }).setCancelListener(new ConfirmDialog.CancelListener() {
                            // Cancelling only closes the dialog; nothing is sent.
                            @Override
                            public void onCancel(ConfirmDialog dialog) {

                            }
                        }).show();
                    }
                }
            });
            // Users already counted as in the room get a grey "manager" label that can't be
            // clicked. All others get the clickable invite style. Both branches set text,
            // background, colour and clickability, because recycled rows keep the previous user's
            // state.
            if(RoomUserManager.getInstance().isUserInRoom(userInfo)){
                tvInvite.setText("管理员");
                tvInvite.setBackgroundResource(R.drawable.bg_33000000_r16);
                tvInvite.setTextColor(getResources().getColor(R.color.c_sub_title));
                tvInvite.setClickable(false);
            }else {
                tvInvite.setText("设置管理");
                tvInvite.setBackgroundResource(R.drawable.sel_invite_friend_state);
                tvInvite.setTextColor(getResources().getColor(R.color.c_text_main_color));
                tvInvite.setClickable(true);
            }
        }
    }

    @Override
    public void onClick(View v) throws Exception {
        // Empty switch: the activity is registered as a click listener but handles no ids.
        switch (v.getId()) {

        }
    }
    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void showNoticeView() {
        // Appends each cached user except the one whose id equals the current room's owner id,
        // then refreshes the adapter once. The list isn't cleared first.
        RoomInfo currentRoom = RoomController.getInstance().getCurrentRoom();
        List<UserInfo> users = UserContractCache.getInstance().getUsers();
        for (UserInfo user : users) {
            if (currentRoom.getUserId() != user.getUserId()) {
                recyclerView.addItem(user);
            }
        }
        recyclerView.notifyAdapter();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        // Despite its name, this only dismisses the loading dialog opened by the confirm action.
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void showMuteTime(int time) {

    }

    @Override
    public void showMutedUser(UserInfo user) {
        // Applies ManagerAction.ADD to the user and notifies ManagerChangeNotifier listeners, then
        // redraws the rows so the invite buttons re-check isUserInRoom. The loading dialog is
        // closed last.
        ManagerAction.ADD.execute(user);
        ManagerChangeNotifier.notifyChanged();
        recyclerView.notifyAdapter();
        LoadingDialog.getInstance(this).dismiss();
    }
}
