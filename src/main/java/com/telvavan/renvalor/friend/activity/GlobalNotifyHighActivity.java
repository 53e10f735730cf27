/*
 * Shows a paged, pull-to-refresh list of global notices in which a sender gives a receiver a gift
 * or a contract. initialize sets GlobalNotifyAdapter on the RecyclerView, builds a
 * NotifyListPresenter with this activity as its view, and starts a refresh. Refresh and load-more
 * gestures call the presenter, and the GlobalNotifyView callbacks below end those animations. The
 * callbacks also either replace or extend notifyList, which is the one list the adapter and its
 * holders read.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.friend.bean.GlobalNotifyBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import app.net.AppConfig;

import app.contract.GlobalNotifyContract;

import java.util.List;

import app.listener.OnViewClickListener;

import app.notify.NotifyListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import widget.TextPopup;

public class GlobalNotifyHighActivity extends BaseActivity implements GlobalNotifyContract.GlobalNotifyView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.failed_view)
    public FailedView failedView;

    /**
     * Assigned in initialize before the refresh listener is attached, so the gesture callbacks
     * never see it null.
     */
    public GlobalNotifyContract.GlobalNotifyListener presenter;
    /**
     * Shared by the adapter and holders. It stays null until showGlobalReplace assigns it, and
     * showGlobalAppend adds to it.
     */
    public List<GlobalNotifyBean> notifyList;
    public GlobalNotifyAdapter adapter;

    public TextPopup popup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_notify_high;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // A vertical, non-reversed layout puts position 0 at the top, and the holder relies on
        // that to hide the divider on the first row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GlobalNotifyAdapter();
        recyclerView.setAdapter(adapter);

        presenter = new NotifyListPresenter(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down calls onGlobalError with 2, and the refresh animation keeps running
                // until a callback calls finishRefresh.
                presenter.onGlobalError(2);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more calls onGlobalCount with the same argument. finishLoadMore in
                // showGlobalPage or showGlobalAppend ends it.
                presenter.onGlobalCount(2);
            }
        });
        // Triggers onRefresh above without a user gesture, so the first page loads as soon as the
        // screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setMenuText(getString(R.string.text_instruction), new OnViewClickListener<View>() {
            @Override
            public void onClick(View view) throws Exception {
                // Built on the first tap of the menu text and reused for later taps.
                if (popup == null) {
                    popup = new TextPopup(GlobalNotifyHighActivity.this);
                    popup.setTextRes(R.string.text_notice_intro);
                }
                // Anchored to the tapped menu view, passing the real screen width and the view's
                // height to showAt.
                popup.showAt(view, ScreenUtils.getRealScreenWidth(), view.getHeight());
            }
        });
    }

    @Override
    public void showGlobalSize(int size) {
        // Shows the empty state and ends the refresh animation as unsuccessful, leaving notifyList
        // and the rows unchanged.
        failedView.showEmpty();
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showGlobalTotal(int total) {

    }

    @Override
    public void showGlobalPage(int page) {
        // Ends the load-more animation as unsuccessful without touching the list. The no-more-data
        // state is not changed, so load-more stays available.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showGlobalItems(List<GlobalNotifyBean> beans) {

    }

    @Override
    public void showGlobalReplace(List<GlobalNotifyBean> beans, boolean hasNextPage) {
        failedView.hideFailedView();
        refreshLayout.finishRefresh(true);
        // When hasNextPage is false, the no-more-data state is set and further load-more gestures
        // stop. A later replace with hasNextPage true turns them back on.
        refreshLayout.setNoMoreData(!hasNextPage);
        // The adapter reads this field on each bind, so the new list only shows after
        // notifyDataSetChanged. Later appends add to this same list object.
        notifyList = beans;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGlobalAppend(List<GlobalNotifyBean> beans, boolean hasNextPage) {
        refreshLayout.finishLoadMore(true);
        refreshLayout.setNoMoreData(!hasNextPage);
        // Adds to the list last set by showGlobalReplace, so a replace must come first or
        // notifyList is still null.
        notifyList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    public class GlobalNotifyAdapter extends RecyclerView.Adapter<GlobalNotifyHolder> {

        @NonNull
        @Override
        public GlobalNotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GlobalNotifyHolder(R.layout.item_high_global_notify, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull GlobalNotifyHolder holder, int position) {
            holder.bind(notifyList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while notifyList is null, so the adapter set in initialize shows an empty
            // list until the first load.
            return notifyList == null ? 0 : notifyList.size();
        }
    }

    public class GlobalNotifyHolder extends BaseViewHolder<GlobalNotifyBean> {

        @BindView(R.id.iv_top_line)
        public View ivTopLine;
        @BindView(R.id.iv_high_contract)
        public ImageView ivHighContract;
        @BindView(R.id.iv_high_sender_pic)
        public UserPicView ivHighSenderPic;
        @BindView(R.id.iv_high_gift_pic)
        public ImageView ivHighGiftPic;
        @BindView(R.id.tv_high_receiver_name)
        public FontTextView tvHighReceiverName;
        @BindView(R.id.tv_high_sender_name)
        public FontTextView tvHighSenderName;
        @BindView(R.id.tv_high_time)
        public TextView tvHighTime;
        @BindView(R.id.iv_high_receiver_pic)
        public UserPicView ivHighReceiverPic;
        @BindView(R.id.tv_high_gift_name_num)
        public TextView tvHighGiftNameNum;
        @BindView(R.id.tv_high_center_desc)
        public TextView tvHighCenterDesc;
        @BindView(R.id.ll_high_live)
        public LinearLayout llHighLive;
        @BindView(R.id.rl_high_container)
        public RelativeLayout rlHighContainer;

        public GlobalNotifyHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(GlobalNotifyBean bean, final int position) {
            // Row 0 has no divider above it and every other row shows one. Both branches set the
            // visibility because holders are reused across positions.
            if (position == 0) {
                ivTopLine.setVisibility(View.GONE);
            } else {
                ivTopLine.setVisibility(View.VISIBLE);
            }
            ivHighSenderPic.setPicUrlWithFrame(bean.getSender().getHeadPic(), bean.getSender().getUserState(),
                    bean.getSender().getHeadgearId(), bean.getSender().getSex());//头像
            ivHighReceiverPic.setPicUrlWithFrame(bean.getReceiver().getHeadPic(), bean.getReceiver().getUserState(),
                    bean.getReceiver().getHeadgearId(), bean.getReceiver().getSex());//头像
            tvHighSenderName.setText(bean.getSender().getNickName());//发送者
            tvHighReceiverName.setText(bean.getReceiver().getNickName());//接收者
            tvHighTime.setText(DateUtils.formatTime(bean.getTime()));
            // The runtime type of the gift info decides the icon, the wording and whether the
            // contract mark is visible. A GiftInfo named Rose with a count of 3 reads Rosex3. A
            // ContractInfo's name is put into a format string resource instead.
            if (bean.getGiftInfo() instanceof GiftInfo) {//礼物信息
                GiftInfo giftInfo = (GiftInfo) bean.getGiftInfo();
                ImageLoader2.loadImage(ivHighGiftPic, AppConfig.resolveImageUrl(giftInfo.getGiftIcon()));
                tvHighGiftNameNum.setText(giftInfo.getGiftName() + "x" + bean.getGiftNum());
                tvHighCenterDesc.setText(R.string.text_send_gift_to);
                ivHighContract.setVisibility(View.GONE);
            } else if (bean.getGiftInfo() instanceof ContractInfo) {
                ContractInfo giftInfo = (ContractInfo) bean.getGiftInfo();
                ImageLoader2.loadImage(ivHighGiftPic, AppConfig.resolveImageUrl(giftInfo.getIcon()));
                tvHighGiftNameNum.setText(String.format(AppUtils.getString2(R.string.text_contract_apply_global_notice), giftInfo.getName()));
                tvHighCenterDesc.setText(R.string.text_to);
                ivHighContract.setVisibility(View.VISIBLE);
            }
            // The listeners are set again on every bind so they capture this row's bean and not
            // the bean from a recycled row.
            ViewClickUtils.setThrottledClick(ivHighSenderPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, bean.getSender().getUserId(), 3);
                }
            });
            ViewClickUtils.setThrottledClick(ivHighReceiverPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, bean.getReceiver().getUserId(), 3);
                }
            });
            // INVISIBLE rather than GONE keeps the live badge's space, so the row layout is the
            // same whether or not the notice has a room.
            if (bean.getRoomId() > 0) {
                llHighLive.setVisibility(View.VISIBLE);
            } else {
                llHighLive.setVisibility(View.INVISIBLE);
            }
            ViewClickUtils.setThrottledClick(rlHighContainer, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // The room id is checked again at click time, so with a room id of 0 tapping
                    // the row does nothing.
                    if (bean.getRoomId() > 0) {
                        RoomRouter.enterRoomBasic(rlHighContainer.getContext(), bean.getRoomId(), 0, "");
                    }
                }
            });
        }
    }
}
