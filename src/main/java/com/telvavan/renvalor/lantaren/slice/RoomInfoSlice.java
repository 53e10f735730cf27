/*
 * Drives the room header strip: it shows the current room's name, lock icon, follow count and
 * follow button, and for three room types a stacked top-three ranking of gift senders. initData
 * registers for events, wires throttled clicks, gets the follow presenter and calls
 * refreshRoomInfo, which reads RoomController's current room and asks a ranking presenter for
 * data. The presenters answer through the view callbacks: showRanking stores a copy of the list in
 * rankList and draws it, and the follow callbacks flip the button and step the shown count. Gift
 * events then adjust rankList locally through updateRankValue, which asks the presenter again when
 * the top three shift.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.dialog.LoadingDialog;
import app.page.BasePage;
import app.net.AppConfig;
import app.social.AnalyticsTracker;
import app.social.ContractManager;
import app.social.GiftInfoManager;
import app.social.RoomController;
import app.util.AppUtils;
import app.util.ClickType;
import app.util.ImageLoader2;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;
import app.lantaren.contract.RankingContract;
import app.lantaren.contract.RoomManageContract;
import app.lantaren.presenter.FollowRoomPresenter;
import app.lantaren.presenter.RankingListPresenter;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;

import app.event.GiftShowEvent;
import app.event.MultiGiftShowEvent;
import app.event.RoomInfoRefreshEvent;
import app.event.RoomMenuClickEvent;
import app.event.RoomRankingClickEvent;
import app.event.SingleGiftShowEvent;

import im.message2.GiftDrawMessage;
import im.message2.GiftMultiMessage;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomInfoSlice extends BasePage<RoomActivity> implements OnViewClickListener<View>, RankingContract
        .RankingView, RoomManageContract.RoomManageView {
    @BindView(R.id.id_tv_room_name)
    public TextView tvRoomName;
    @BindView(R.id.id_iv_close)
    public ImageView ivClose;
    @BindView(R.id.id_iv_goto_rank)
    public ImageView idIvGotoRank;
    @BindView(R.id.id_fl_rank)
    public FrameLayout flRank;
    @BindView(R.id.id_tv_no_rank_data)
    public TextView tvNoRankData;
    @BindView(R.id.id_iv_more)
    public ImageView ivMore;
    @BindView(R.id.id_tv_follow)
    public TextView tvFollow;
    @BindView(R.id.id_rl_rank)
    public RelativeLayout rlRank;
    @BindView(R.id.id_iv_lock)
    public ImageView ivLock;
    @BindView(R.id.id_tv_follow_num)
    public TextView tvFollowNum;

    /**
     * Created anew on each refreshRoomInfo call for ranking room types; it stays null for other
     * room types.
     */
    public RankingContract.RankingCallback rankPresenter;
    public RoomManageContract.RoomManageCallback followPresenter;
    /**
     * Local copy of the ranking, kept in descending rankVal order; it is null until the first
     * showRanking, and updateRankValue does nothing while it is null.
     */
    public List<RankingListRespBean> rankList;
    /**
     * Used only to post the delayed ranking reload from updateRankValue.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_info;
    }

    @Override
    public void initData() {
        // Registration comes before refreshRoomInfo, so refresh and gift events posted from then
        // on reach the onEvent handlers.
        registerEventBus();

        ViewClickUtils.setThrottledClick(ivClose, this);
        ViewClickUtils.setThrottledClick(idIvGotoRank, this);
        ViewClickUtils.setThrottledClick(tvNoRankData, this);
        ViewClickUtils.setThrottledClick(flRank, this);
        ViewClickUtils.setThrottledClick(ivMore, this);
        ViewClickUtils.setThrottledClick(tvFollow, this);

        // The follow presenter comes from the activity's injector with this slice as its view, so
        // its results arrive through this slice's RoomManageView callbacks.
        followPresenter = getActivity().getOrCreateInjector(FollowRoomPresenter.class, this);

        refreshRoomInfo();
    }

    @Override
    public void onClick(View view) throws Exception {
        // The three ranking views share one branch that posts RoomRankingClickEvent, the menu view
        // posts RoomMenuClickEvent, and each branch records its own analytics event.
        switch (view.getId()) {
            case R.id.id_iv_goto_rank:
            case R.id.id_fl_rank:
            case R.id.id_tv_no_rank_data:
                EventBus.getDefault().post(new RoomRankingClickEvent());
                AnalyticsTracker.getInstance().trackEvent("room_ranking");
                break;
            case R.id.id_iv_close:
                getActivity().onBackPressed();
                AnalyticsTracker.getInstance().trackEvent("room_back");
                break;
            case R.id.id_iv_more:
                EventBus.getDefault().post(new RoomMenuClickEvent());
                AnalyticsTracker.getInstance().trackEvent("room_menu");
                break;
            case R.id.id_tv_follow:
                // While the FOLLOW click type is intercepted, its own handler runs and no request
                // is sent.
                if (ClickType.FOLLOW.isIntercepted()) {
                    ClickType.FOLLOW.onIntercepted();
                    return;
                }
                // A selected button means the room is followed, as updateFollowState sets it; the
                // loading dialog shown here stays up until a presenter callback dismisses it.
                if (tvFollow.isSelected()) {
                    //取消关注
                    LoadingDialog.getInstance(getActivity()).show();
                    followPresenter.addAdmin(RoomController.getInstance().getRoomIdValue(), RoomController
                            .getInstance().getRoomType2());
                } else {
                    //关注
                    LoadingDialog.getInstance(getActivity()).show();
                    followPresenter.removeAdmin(RoomController.getInstance().getRoomIdValue(),
                            RoomController.getInstance().getRoomType2());

                }
                break;
        }
    }

    /**
     * Subscribers run on the main thread, so they can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomInfoRefreshEvent event) {
        refreshRoomInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleGiftShowEvent singleGiftShowEvent) {
        updateRankValue(singleGiftShowEvent.user, singleGiftShowEvent.goods.getGoodsId(), singleGiftShowEvent.goodsNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MultiGiftShowEvent multiGiftShowEvent) {
        // Multi-recipient gifts count once per recipient: 2 gifts sent to 3 users add the worth of
        // 6.
        updateRankValue(multiGiftShowEvent.user, multiGiftShowEvent.goods.getGoodsId(), multiGiftShowEvent.toUsers.length *
                multiGiftShowEvent.goodsNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftShowEvent giftShowEvent) {
        // This event carries no count, so it is taken as one gift.
        updateRankValue(giftShowEvent.user, giftShowEvent.goods.getGoodsId(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftDrawMessage giftDrawMessage) {
        updateRankValue(giftDrawMessage.findOwnUser(), giftDrawMessage.goodsId, giftDrawMessage.goodsNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftMultiMessage giftMultiMessage) {
        updateRankValue(giftMultiMessage.findOwnUser(), giftMultiMessage.goodsId, giftMultiMessage.goodsNum *
                giftMultiMessage.getToUsers().size());
    }

    private void refreshRoomInfo() {
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null)
            return;
        // A password state of 1 shows the lock icon; any other value hides it.
        if (room.getPasswordState() == 1) {
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
        }
        tvRoomName.setText(room.getRoomName());
        // only room types 3, 4 and 5 show the ranking
        if ((room.getRoomType() == RoomInfo.ROOM_TYPE_6MICS) || (room.getRoomType() == RoomInfo.ROOM_TYPE_10MICS) || (room.getRoomType() == RoomInfo.ROOM_TYPE_15MICS)) {
            rlRank.setVisibility(View.VISIBLE);
            // Each refresh builds a new ranking presenter and requests the ranking again, so a
            // later showRanking replaces rankList.
            rankPresenter = new RankingListPresenter(this);
            rankPresenter.onRankingTab(RoomController.getInstance().getRoomIdValue(), ""
                    + RoomController.getInstance().getRoomType2(), 2);
        } else {
            rlRank.setVisibility(View.GONE);
        }
        // The room owner gets no follow button; anyone else sees it in the room's stored follow
        // state.
        if (getActivity().isCurrentUserRoomOwner()) {
            tvFollow.setVisibility(View.GONE);
        } else {
            updateFollowState(room.isFollow());
        }
        tvFollowNum.setText(room.getRoomFollowNum() + "");
    }

    /**
     * Applies a gift to the local ranking without waiting for the server: the gift's worth is
     * added to the sender's entry, which is then moved to keep the list in descending order.
     */
    private void updateRankValue(UserInfo ownUser, int goodsId, int goodsNum) {
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null)
            return;
        // Only ranking room types keep a ranking, and before the first showRanking there is
        // nothing to update.
        if (!((room.getRoomType() == RoomInfo.ROOM_TYPE_6MICS) || (room.getRoomType() == RoomInfo.ROOM_TYPE_10MICS) || (room.getRoomType() == RoomInfo.ROOM_TYPE_15MICS)))
            return;
        if (rankList == null)
            return;
        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(goodsId);
        // Unit worth comes from GiftInfoManager, falling back to ContractManager for ids it does
        // not know; for example, worth 10 with goodsNum 3 adds 30.
        int goodsWorth = (giftInfo == null ? ContractManager.getInstance().getContract(goodsId).getGoodsWorth() :
                giftInfo.getGoodsWorth()) * goodsNum;
        RankingListRespBean rankingListRespBean = findOrCreateRankBean(ownUser);
        rankingListRespBean.setRankVal(rankingListRespBean.getRankVal() + goodsWorth);
        // The old position is read before removal so it can be compared with the new one below.
        int oldIndex = rankList.indexOf(rankingListRespBean);
        rankList.remove(rankingListRespBean);
        // The scan stops at the first entry with a strictly lower value, so ties stay below
        // existing equals. Example: values [100, 50, 20], the 20 gains 40 to reach 60; after
        // removal the scan passes 100, stops at 50 and reinserts at index 1.
        int newIndex = 0;
        for (RankingListRespBean bean :
                rankList) {
            if (rankingListRespBean.getRankVal() > bean.getRankVal()) {
                break;
            }
            newIndex++;
        }
        rankList.add(newIndex, rankingListRespBean);
        // reload the shown top three when they have changed
        if (newIndex < 3 && newIndex != oldIndex)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Continuing the example, old index 2 and new index 1 differ and 1 is below 3,
                    // so the ranking is requested again one second later; moves below the top
                    // three stay local.
                    rankPresenter.onRankingTab(RoomController.getInstance().getRoomIdValue(), ""
                            + RoomController.getInstance().getRoomType2(), 2);
                }
            }, 1000);
    }

    /**
     * Looks the sender up by user id; an unknown sender gets a fresh entry holding only the id.
     * With 10 or more entries in the list, the new entry starts at the last entry's value, so
     * after the gift it sits at least level with last place; otherwise it keeps the bean's default
     * value.
     */
    private RankingListRespBean findOrCreateRankBean(UserInfo ownUser) {
        for (RankingListRespBean bean :
                rankList) {
            if (bean.getUser().getUserId() == ownUser.getUserId()) {
                return bean;
            }
        }
        RankingListRespBean bean = new RankingListRespBean();
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(ownUser.getUserId());
        bean.setUser(userInfo);
        if (rankList.size() >= 10)
            bean.setRankVal(rankList.get(rankList.size() - 1).getRankVal());
        return bean;
    }


    @Override
    public void showCount(int code) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void showEmpty() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        updateFollowState(false);
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room != null) {
            // The shown count is stepped from the count on screen; the room's stored count is not
            // changed here. Follow shows it + 1 and unfollow shows it − 1.
            tvFollowNum.setText(String.valueOf(Integer.parseInt(tvFollowNum.getText().toString()) - 1));
        }

    }

    @Override
    public void showLoading2() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        updateFollowState(true);
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room != null) {
            tvFollowNum.setText(String.valueOf(Integer.parseInt(tvFollowNum.getText().toString()) + 1));
        }
    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showUser(UserInfo userInfo) {

    }

    @Override
    public void showRole(int role) {
        // Handled like showCount: the value is reported as a request error after the dialog is
        // dismissed.
        LoadingDialog.getInstance(getActivity()).dismiss();
        AppUtils.showRequestError(role);
    }

    /**
     * Keeps the room model's follow flag and the button's selected state in step, since onClick
     * reads the selected state to choose the request.
     */
    private void updateFollowState(boolean followState) {
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null)
            return;
        if (followState) {
            room.setFollow(true);

            tvFollow.setSelected(true);
            tvFollow.setText(R.string.already_follow);
        } else {
            room.setFollow(false);
            tvFollow.setSelected(false);
            tvFollow.setText(R.string.follow);
        }
    }

    @Override
    public void showRanking(List<RankingListRespBean> rankingListRespBeans) {
        // A null list leaves the drawn ranking and rankList untouched.
        if (rankingListRespBeans == null)
            return;
        // Copied so updateRankValue can reorder rankList without changing the presenter's list.
        rankList = new ArrayList<>(rankingListRespBeans);
        flRank.removeAllViews();
        // Draws at most three entries from last to first, so first place is added last and drawn
        // on top in the FrameLayout; with 3 entries i runs 2, 1, 0. An empty list draws nothing
        // and leaves the no-data text as it was.
        for (int i = Math.min(3, rankingListRespBeans.size()) - 1; i >= 0; i--) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_room_rank, flRank, false);
            ImageView idIvCrown = itemView.findViewById(R.id.id_iv_crown);
            ImageView idIvHead = itemView.findViewById(R.id.id_iv_head);
            FrameLayout idFlHead = itemView.findViewById(R.id.id_fl_head);
            if (i == 0) {
                idIvCrown.setImageResource(R.mipmap.img_gold_crown);
                idFlHead.setBackgroundResource(R.drawable.border_oval_ffcc45_2dp);
            }
            // Second and third place are shifted right by 12 dp and 24 dp, so the heads overlap in
            // a staggered row.
            if (i == 1) {
                idFlHead.setBackgroundResource(R.drawable.border_oval_cccccc_2dp);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dpToPx(12.0F);
                itemView.setLayoutParams(layoutParams);
            }
            if (i == 2) {
                idFlHead.setBackgroundResource(R.drawable.border_oval_f0a14e_2dp);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dpToPx(24.0F);
                itemView.setLayoutParams(layoutParams);
            }
            ImageLoader2.load(idIvHead, AppConfig.resolveImageUrl(rankingListRespBeans.get(i)
                    .getUser().getHeadPic()), R.mipmap.ic_pic_default_oval);
            flRank.addView(itemView);
            tvNoRankData.setVisibility(View.GONE);
        }
    }
}
