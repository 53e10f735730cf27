/*
 * Shows the room's managers in a list and lets the user add or remove them. The list is refilled
 * from RoomUserManager.getRoomUsers() whenever the presenter calls showNoticeView or a
 * RefreshEvent arrives on the main thread. A row's remove button goes through RemoveClickListener,
 * a confirm dialog and RemoveConfirmListener to the presenter; showMuteTime then drops the row
 * locally, applies ManagerAction.DELETE to that user and dismisses the loading dialog. The
 * toolbar's add menu opens RoomAddManagerActivity only while fewer than five managers are listed.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.social.RoomUserManager;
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
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

import app.roomevent.ManagerAction;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.event.RefreshEvent;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class RoomManagerActivity extends AbstractBaseActivity<RoomManagerPresenter> implements MuteContract.MuteView {
    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView<UserInfo> recyclerView;
    /**
     * Header text showing how many managers are listed; it is rewritten each time the adapter asks
     * for its count.
     */
    @BindView(R.id.id_tv_room_manager_count)
    public TextView idTvRoomManagerCount;

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manager;
    }

    @Override
    public void initView() {
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<UserInfo>() {
            @Override
            public int getCount() {
                // Updating the header inside getCount keeps it in step with every list change
                // without a separate update call; with 3 rows the count format receives 3.
                idTvRoomManagerCount.setText(String.format(getResources().getString(R.string.text_room_manager_count), super.getCount()));
                return super.getCount();
            }

            @Override
            public RecyclerAdapter.ViewHolder<UserInfo> createViewHolder(int viewType, ViewGroup parent) {
                return new Simple_HolderView(viewType, parent);
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
        toolBar.setMenuText(getResources().getString(R.string.text_add), new OnViewClickListener<View>() {
            @Override
            public void onViewClick(View view) throws Exception {
                // Cap of five managers: with 5 rows listed the tap only shows a toast, with 4 it
                // opens the add screen.
                if (recyclerView.getDataCount() >= 5) {
                    ToastHelper.showShort("管理员已经到达上限，移除后重试");
                } else {
                    lifecycleHelper.navigate(RoomAddManagerActivity.class);
                }
            }
        });
    }

    @Override
    public void showNoticeView() {
        // Replaces the whole list with the room's current users rather than merging into it.
        recyclerView.resetData(RoomUserManager.getRoomUsers());
    }

    @Override
    public void showMuteTime(int position) {//请移除指定用户
        LoadingDialog.getInstance(this).dismiss();
        // The position comes from the row's bind time through RemoveClickListener; the removed
        // item is then passed to ManagerAction.DELETE.
        UserInfo user = recyclerView.removeItemAt(position);
        ManagerAction.DELETE.apply(user);
        recyclerView.notifyAdapter();
    }


    /**
     * Delivery on the main thread is needed because showNoticeView updates the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        showNoticeView();
    }

    @Override
    public void showMutedUser(UserInfo userInfo) {
    }

    /**
     * Row holder for one manager; it inflates item_room_online_manager, and
     * RoomManagerActivity$Simple_HolderView_ViewBinding sets its view fields.
     */
    public class Simple_HolderView extends RecyclerAdapter.ViewHolder<UserInfo> {
        // outer activity, used by the remove dialog listeners
        final RoomManagerActivity activity = RoomManagerActivity.this;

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
        @BindView(R.id.tv_active_time)
        public TextViewDrawable tvActiveTime;

        @BindView(R.id.tv_invite)
        public TextView tvInvite;

        /**
         * viewType is not used, so every row uses the same layout.
         */
        public Simple_HolderView(int viewType, ViewGroup parent) {
            super(R.layout.item_room_online_manager, parent);
        }

        @Override
        public void bind(UserInfo info, int position) {
            tvInvite.setText("移除");
            tvInvite.setTextColor(getResources().getColor(R.color.c_text_main_color));
            tvInvite.setBackgroundResource(R.drawable.bg_33ff0000_r16);
            // A new RemoveClickListener on each bind captures this bind's user and position, so a
            // recycled holder removes the user it currently shows.
            ViewClickUtils.setThrottledClick(tvInvite, new RemoveClickListener(this, info, position));
            //设置头像
            ivPic.setPicUrlSized(info.getHeadPic(),info.getUserState(),info.getHeadgearId());
            tvName.setText(info.getNickName());
            // A sex value of 1 picks the male icon; any other value shows the female icon.
            ivSex.setImageResource(info.getSex() == 1 ?
                    R.mipmap.ic_male : R.mipmap.ic_female);
            // The address line joins the age, the formatted birthday and the city with a middle
            // dot; an empty or null city drops the last part, giving just age·birthday.
            String s = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(info.getBirthday()));
            String s1 = DateUtils.formatBirthday(info.getBirthday());
            if (TextUtils.isEmpty(info.getCity())) {
                tvAddress.setText(s + "·" + s1);
            } else {
                tvAddress.setText(s + "·" + s1 + "·" + info.getCity());
            }


            // Tapping the avatar opens this user's detail screen through RoomRouter, with 1 as the
            // third argument.
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, info.getUserId(), 1);
                }
            });
        }
    }
}
