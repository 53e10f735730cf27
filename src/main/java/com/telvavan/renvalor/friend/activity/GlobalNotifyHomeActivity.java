/*
 * Shows a screen of global notices: a header card for one featured notice above a list with
 * pull-to-refresh and load-more. initialize sets up the list and a presenter, then starts the
 * first refresh. The presenter replies through the GlobalNotifyView callbacks, which replace or
 * extend notifyList, end the refresh or load-more animation, or show the empty state. notifyList
 * is shared by the adapter and those callbacks, so each change to it is followed by
 * notifyDataSetChanged. List rows and the header card fill the same kinds of views by the same
 * rules. Tapping the sender or receiver avatar opens that user's details, and tapping the row or
 * card enters the live room when the room id is positive.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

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

import java.util.List;

import app.net.AppConfig;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.notify.NotifyListPresenter;
import app.contract.GlobalNotifyContract;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import io.reactivex.functions.Consumer;
import app.listener.OnViewClickListener;
import widget.TextPopup;

/**
 * The View side of GlobalNotifyContract; the presenter built in initialize drives these callbacks.
 */
public class GlobalNotifyHomeActivity extends BaseActivity implements GlobalNotifyContract.GlobalNotifyView {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.failed_view)
    public FailedView failedView;

    //提示
    public TextPopup introPopup;

    @BindView(R.id.ll_go_high_list)
    public LinearLayout llGoHighList;

    @BindView(R.id.iv_high_contract)
    public ImageView ivHighContract;

    @BindView(R.id.iv_high_sender_pic)
    public UserPicView ivHighSenderPic;

    @BindView(R.id.iv_high_gift_pic)
    public ImageView ivHighGiftPic;

    @BindView(R.id.tv_high_time)
    public TextView tvHighTime;

    @BindView(R.id.iv_high_receiver_pic)
    public UserPicView ivHighReceiverPic;

    @BindView(R.id.tv_high_sender_name)
    public FontTextView tvHighSenderName;

    @BindView(R.id.tv_high_receiver_name)
    public FontTextView tvHighReceiverName;

    @BindView(R.id.tv_high_gift_name_num)
    public TextView tvHighGiftNameNum;

    @BindView(R.id.tv_high_center_desc)
    public TextView tvHighCenterDesc;

    @BindView(R.id.ll_high_live)
    public LinearLayout llHighLive;

    @BindView(R.id.ll_high_notify_container)
    public LinearLayout llHighNotifyContainer;

    @BindView(R.id.rl_high_container)
    public RelativeLayout rlHighContainer;


    /**
     * Rows shown by the adapter; null until the first replace, which getItemCount treats as empty.
     */
    public List<GlobalNotifyBean> notifyList;
    /**
     * Created in initialize; the refresh and load-more listeners call it.
     */
    public GlobalNotifyContract.GlobalNotifyListener presenter;
     @Override
    public int getLayoutId() {
        return R.layout.activity_global_notify_home;
    }

    @Override
    public void setupToolBar(BaseToolBar toolbar) {
         // The toolbar's menu text opens an explanation popup anchored to the tapped view.
         toolbar.setMenuText(getString(R.string.text_instruction), new OnViewClickListener<View>() {
            @Override
            public void accept(View v) throws Exception {
                // The popup is built and given its text only on the first tap, then reused for
                // later taps.
                if (introPopup == null) {
                    introPopup = new TextPopup(GlobalNotifyHomeActivity.this);
                    introPopup.setTextRes(R.string.text_notice_intro);
                }
                introPopup.showAt(v, ScreenUtils.getRealScreenWidth(), v.getHeight());
            }
        });
    }

    @Override
    public void initialize(@Nullable Bundle bundle) {
         // Vertical, non-reversed list, so notices appear top to bottom in list order.
         recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
         adapter = new GlobalNotifyAdapter();
         recyclerView.setAdapter(adapter);
         presenter = new NotifyListPresenter(this);
         // The listener must be set before autoRefresh below, because that call fires onRefresh.
         refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
             @Override
             public void onRefresh(@NonNull RefreshLayout layout) {
                 // A pull-down refresh makes these two presenter calls in this order, the first
                 // with argument 1.
                 presenter.onGlobalError(1);
                 presenter.onGlobalEmpty();
             }

             @Override
             public void onLoadMore(@NonNull RefreshLayout layout) {
                 // Load-more makes one presenter call with argument 1; results come back through
                 // the append or page callbacks.
                 presenter.onGlobalCount(1);
             }
         });
         // Starts a refresh as soon as the screen opens, so the first data request goes through
         // onRefresh.
         refreshLayout.autoRefresh();
    }

    /**
     * The total count is ignored on this screen.
     */
    @Override
    public void showGlobalTotal(int total) {
      }

    /**
     * Ends the load-more animation and marks it failed, so the footer does not keep spinning.
     */
    @Override
    public void showGlobalPage(int page) {
         refreshLayout.finishLoadMore(false);
    }

    /**
     * Shows the empty state and ends the refresh as unsuccessful; notifyList is left unchanged.
     */
    @Override
    public void showGlobalSize(int size) {
          failedView.showEmpty();
          refreshLayout.finishRefresh(false);
    }

    @Override
    public void showGlobalReplace(List<GlobalNotifyBean> data, boolean hasNext) {
        // Hides any empty or failed state before the new rows appear.
        failedView.hideFailedView();
        refreshLayout.finishRefresh(true);
        // When hasNext is false, the no-more-data footer is shown and load-more stops firing; when
        // true, load-more works again.
        refreshLayout.setNoMoreData(!hasNext);
        // The whole list is swapped; the adapter reads notifyList on each count and bind, so the
        // new rows show after the notify below.
        notifyList = data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGlobalAppend(List<GlobalNotifyBean> data, boolean hasNext) {
          refreshLayout.finishLoadMore(true);
          refreshLayout.setNoMoreData(!hasNext);
          // Adds the new rows after the current ones. This needs notifyList to have been set by an
          // earlier replace, because addAll runs on the existing list.
          notifyList.addAll(data);
          adapter.notifyDataSetChanged();
    }

    @Override
    public void showGlobalItems(List<GlobalNotifyBean> result) {
        // Only the first element fills the header card. For example, a result of three notices
        // shows only the notice at index 0, and a null or empty result hides the card.
        if(result != null && result.size() != 0){
            showHighNotify(result.get(0));
        }else {
            llHighNotifyContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Created in initialize and notified after every change to notifyList.
     */
    public GlobalNotifyAdapter adapter;

    public class GlobalNotifyAdapter extends RecyclerView.Adapter<GlobalNotifyHolder> {

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the adapter can be attached before any data arrives.
            return notifyList == null ? 0 : notifyList.size();
        }

        @Override
        @NonNull
        public GlobalNotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GlobalNotifyHolder(R.layout.item_global_notify,parent);
        }

        @Override
        public void onBindViewHolder(@NonNull GlobalNotifyHolder holder, int position) {
          // position indexes notifyList directly, so the list must not change without a notify, or
          // it falls out of step with getItemCount.
          holder.bindData(notifyList.get(position),position);
        }
    }


    /**
     * Row holder; its view fields are filled by the matching binding class from the inflated
     * item_global_notify layout.
     */
    public class GlobalNotifyHolder extends BaseViewHolder<GlobalNotifyBean> {

        @BindView(R.id.id_iv_sender_head)
        public UserPicView idIvSenderHead;
        @BindView(R.id.id_iv_gift)
        public ImageView idIvGift;
        @BindView(R.id.id_tv_time)
        public TextView idTvTime;
        @BindView(R.id.id_iv_receiver_head)
        public UserPicView idIvReceiverHead;
        @BindView(R.id.id_tv_sender_name)
        public FontTextView idTvSenderName;
        @BindView(R.id.id_tv_send)
        public TextView tvSend;
        @BindView(R.id.id_tv_receiver_name)
        public FontTextView idTvReceiverName;
        @BindView(R.id.id_tv_gift)
        public TextView idTvGift;
        @BindView(R.id.id_rl_alive)
        public LinearLayout idRlAlive;
        @BindView(R.id.id_iv_contract)
        public ImageView ivContract;

        public GlobalNotifyHolder(int resLayout, ViewGroup parent) {
            super(resLayout, parent);
        }


        @Override
        public void bindData(GlobalNotifyBean notify, int position) {
                  // Avatars are drawn with each user's state, headgear and sex, as well as the
                  // picture URL.
                  idIvSenderHead.setPicUrlWithFrame(notify.getSender().getHeadPic(),
                          notify.getSender().getUserState(),
                          notify.getSender().getHeadgearId(),
                          notify.getSender().getSex());
                  idIvReceiverHead.setPicUrlWithFrame(notify.getReceiver().getHeadPic(),
                          notify.getReceiver().getUserState(),
                          notify.getReceiver().getHeadgearId(),
                          notify.getReceiver().getSex());
                  idTvSenderName.setText(notify.getSender().getNickName());
                  idTvReceiverName.setText(notify.getReceiver().getNickName());
                  idTvTime.setText(DateUtils.formatTime(notify.getTime()));

            // A gift notice shows its icon and name-times-count text and hides the contract badge.
            // A contract notice shows its icon, a formatted notice containing its name, and the
            // badge. Any other type runs neither branch, leaving these views as they were last set
            // in a reused holder.
            if(notify.getGiftInfo() instanceof GiftInfo){
                GiftInfo giftInfo = (GiftInfo) notify.getGiftInfo();
                ImageLoader2.loadImage(idIvGift, AppConfig.resolveImageUrl(giftInfo.getGiftIcon()));
                // For example, gift name Rose with count 3 gives the text Rosex3.
                idTvGift.setText(giftInfo.getGiftName() + "x" + notify.getGiftNum());
                tvSend.setText(R.string.text_send_gift_to);
                ivContract.setVisibility(View.GONE);
            }else if(notify.getGiftInfo() instanceof ContractInfo){
                ContractInfo giftInfo = (ContractInfo) notify.getGiftInfo();
                ImageLoader2.loadImage(idIvGift, AppConfig.resolveImageUrl(giftInfo.getIcon()));
                    idTvGift.setText(String.format(AppUtils.getString2(R.string.text_contract_apply_global_notice),
                        giftInfo.getName()));
                tvSend.setText(R.string.text_to);
                ivContract.setVisibility(View.VISIBLE);
            }

                  // Click handlers are set again on every bind and replace the earlier ones, so a
                  // reused holder opens the users of its current notice.
                  ViewClickUtils.setThrottledClick(idIvSenderHead, new Consumer<View>() {
                      @Override
                      public void accept(View v) throws Exception {
                          RoomRouter.openUserDetail(lifecycleHelper,notify.getSender().getUserId(),3);
                      }
                  });
                  ViewClickUtils.setThrottledClick(idIvReceiverHead, new Consumer<View>() {
                      @Override
                      public void accept(View v) throws Exception {
                          RoomRouter.openUserDetail(lifecycleHelper,notify.getReceiver().getUserId(),3);
                      }
                  });
                  // A positive room id shows the live marker. Otherwise the marker is INVISIBLE
                  // rather than GONE, so the row keeps the same layout; a room id of 0 hides it
                  // this way.
                  if(notify.getRoomId() > 0){
                      idRlAlive.setVisibility(View.VISIBLE);
                  }else{
                      idRlAlive.setVisibility(View.INVISIBLE);
                  }
                  // The whole row takes taps, but only rows with a positive room id enter a room;
                  // a tap on any other row does nothing.
                  ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                      @Override
                      public void accept(View v) throws Exception {
                          if(notify.getRoomId() > 0){
                              RoomRouter.enterRoomBasic(itemView.getContext(),notify.getRoomId(),0,"");
                          }
                      }
                  });
        }
    }

    // ========= 顶部展示最高礼物记录 ==========
    public GlobalNotifyBean currentNotify;

      /**
       * Fills the header card from one notice by the same rules as a list row, then sets its click
       * handlers.
       */
      private void showHighNotify(GlobalNotifyBean notify) {
        if (notify == null) {
            llHighNotifyContainer.setVisibility(View.GONE);
            return;
        }
        //没有变化就不刷新
        if (currentNotify != null && currentNotify.equals(notify)) {
            // Skips the rebuild when equals reports the same notice as the one shown last, so
            // repeated results do not reload images or reset handlers.
            return;
        }
        llHighNotifyContainer.setVisibility(View.VISIBLE);
   		// Kept for the comparison on the next call.
   		currentNotify = notify;
        // 头像、名称等
        ivHighSenderPic.setPicUrlWithFrame(notify.getSender().getHeadPic(),
                notify.getSender().getUserState(),
                notify.getSender().getHeadgearId(),
                notify.getSender().getSex());
        ivHighReceiverPic.setPicUrlWithFrame(notify.getReceiver().getHeadPic(),
                notify.getReceiver().getUserState(),
                notify.getReceiver().getHeadgearId(),
                notify.getReceiver().getSex());
        tvHighSenderName.setText(notify.getSender().getNickName());
        tvHighReceiverName.setText(notify.getReceiver().getNickName());
        tvHighTime.setText(DateUtils.formatTime(notify.getTime()));
        // Same two-branch choice as in bindData; a notice that is neither type leaves the card's
        // gift views unchanged.
        if(notify.getGiftInfo() instanceof GiftInfo){
            GiftInfo giftInfo = (GiftInfo) notify.getGiftInfo();
            ImageLoader2.loadImage(ivHighGiftPic, AppConfig.resolveImageUrl(giftInfo.getGiftIcon()));
            tvHighGiftNameNum.setText(giftInfo.getGiftName() + "x" + notify.getGiftNum());
            tvHighCenterDesc.setText(R.string.text_send_gift_to);
            ivHighContract.setVisibility(View.GONE);
        }else if(notify.getGiftInfo() instanceof ContractInfo){
            ContractInfo giftInfo = (ContractInfo) notify.getGiftInfo();
            ImageLoader2.loadImage(ivHighGiftPic, AppConfig.resolveImageUrl(giftInfo.getIcon()));
            tvHighGiftNameNum.setText(String.format(AppUtils.getString2(R.string.text_contract_apply_global_notice),
                    giftInfo.getName()));
            tvHighCenterDesc.setText(R.string.text_to);
            ivHighContract.setVisibility(View.VISIBLE);
        }

        ViewClickUtils.setThrottledClick(ivHighSenderPic, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                RoomRouter.openUserDetail(lifecycleHelper,notify.getSender().getUserId(),3);
            }
        });
        ViewClickUtils.setThrottledClick(ivHighReceiverPic, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                RoomRouter.openUserDetail(lifecycleHelper,notify.getReceiver().getUserId(),3);
            }
        });
        // As in the rows, INVISIBLE keeps the card's layout fixed when there is no live room.
        if (notify.getRoomId() > 0) {
            llHighLive.setVisibility(View.VISIBLE);
        } else {
            llHighLive.setVisibility(View.INVISIBLE);
        }
        // A tap on the card enters the room only when the room id is positive.
        ViewClickUtils.setThrottledClick(rlHighContainer, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                if (notify.getRoomId() > 0) {
                    RoomRouter.enterRoomBasic(rlHighContainer.getContext(),notify.getRoomId(),0,"");
                }
            }
        });
         // Opens the high-notice list; set on each new notice, though it does not depend on the
         // notice.
         ViewClickUtils.setThrottledClick(llGoHighList, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                //跳转到最高排行榜
                lifecycleHelper.navigate(GlobalNotifyHighActivity.class);
            }
        });
    }
}
