/*
 * Shows one list screen in two modes picked from the route data: rooms the user recently browsed,
 * or rooms the user follows. Each pull-to-refresh builds fresh presenters that report back through
 * the View callbacks here, which store the rows in roomList, refresh the adapter and toggle the
 * empty view. In follow mode a row can be swiped open to unfollow: the menu click sets
 * selectedIndex, a confirm dialog sends the request and shows a loading dialog, and showEmpty or
 * showCount closes it. Tapping a row enters the room, asking first for a password when it is
 * locked and belongs to another user.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.dialog.LockRoomDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.config2.StaticResourceManager;

import mvp.contract.MyFollowContract;
import mvp.contract.RoomShowContract;

import app.dialog.ListDialog;
import app.dialog.LoadingDialog;

import app.event.RoomInfoRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import app.net.AppConfig;

import org.greenrobot.eventbus.EventBus;

import app.presenter3.FollowListPresenter;
import app.presenter3.FollowPresenter;

import app.social.RoomController;

import app.lantaren.contract.RoomManageContract;

import app.lantaren.presenter.FollowRoomPresenter;

import app.session.UserSession;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

public class RecentlyBrowseActivity extends BaseActivity implements MyFollowContract.View2,
        RoomManageContract.RoomManageView, RoomShowContract.View2 {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.failed_view)
    public FailedView failedView;
    @BindView(R.id.act_rv)
    public SwipeRecyclerView actRv;

    public RecentlyAdapter adapter;
    public RoomShowContract.Presenter historyPresenter;
    public MyFollowContract.Presenter followListPresenter;
    public RoomManageContract.RoomManageCallback unfollowPresenter;
    /**
     * Key of the int in the route data that picks the mode; its value is compared with typeRecent
     * and typeFollow.
     */
    public static String typeKey = "type";
    public int browseType;
    public static int typeRecent = 1;
    public static int typeFollow = 2;

    /**
     * Adapter position of the row whose swipe menu was last clicked; the confirm dialog and
     * showEmpty read it, and it is reset to 0 after a removal.
     */
    public int selectedIndex;
    /**
     * Rows shown by the adapter; null until the first result arrives, which getItemCount and
     * updateEmptyView both treat as empty.
     */
    public List<MyFollowRespBean.RoomShowInfoBean> roomList;
    /**
     * Adds one item to the right-hand menu of every row, so menu position 0 is always the unfollow
     * item.
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem followMenu = new SwipeMenuItem(RecentlyBrowseActivity.this);
            followMenu.setWidth(ScreenUtils.dpToPx(80.0F));
            followMenu.setHeight(-1);
            followMenu.setBackground(R.color.c_e03520);
            followMenu.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
            followMenu.setText(getString(R.string.cancel_follow));
            rightMenu.addMenuItem(followMenu);
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recently_browse;
    }

    @Override
    public void setupToolBar(BaseToolBar toolbar) {
        toolbar.setTitle(getResources().getString(browseType == typeRecent
                ? R.string.text_recently_room : R.string.my_follow));
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        actRv.setLayoutManager(new LinearLayoutManager(this));
        actRv.setSwipeMenuCreator(swipeMenuCreator);
        actRv.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu closes on any click, but the row is marked and the dialog shown only in
                // follow mode; in the recent mode showNoticeView turns swiping off.
                menuBridge.closeMenu();
                if (menuBridge.getPosition() == 0) {
                    selectedIndex = adapterPosition;
                    if (browseType == typeFollow) {
                        showCancelFollowConfirm();
                    }
                }
            }
        });
        adapter = new RecentlyAdapter();
        actRv.setAdapter(adapter);
        // The mode is read after the list is set up but before the empty text and the first
        // refresh, both of which depend on it.
        browseType = lifecycleHelper.getRouteData().getInt(typeKey);
        if (browseType == typeFollow) {
            failedView.setDesc(getString(R.string.follow_room_no_data_desc));
        } else {
            failedView.setDesc(getString(R.string.room_history_no_data));
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                showNoticeView();
            }
        });
        // Paging is off, so each refresh replaces roomList as a whole.
        refreshLayout.setEnableLoadMore(false);
        // Fires onRefresh at once, so the first load goes through the same showNoticeView path as
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Runs on every refresh and creates new presenters each time, so the presenter fields always
     * hold the ones from the latest refresh.
     */
    private void showNoticeView() {
        // Only the follow list can be swiped to unfollow a room
        if (browseType == typeFollow) {
            followListPresenter = new FollowPresenter(this);
            unfollowPresenter = new FollowRoomPresenter(this);
            followListPresenter.requestMyFollow(0L);
            actRv.setSwipeItemMenuEnabled(true);
        } else {
            actRv.setSwipeItemMenuEnabled(false);
            historyPresenter = new FollowListPresenter(this);
            historyPresenter.clearRoomShows();
        }
    }

    private void showCancelFollowConfirm() {
        AppUtils.showChoiceDialog(this, getString(R.string.text_cancel_follow_confirm),
                getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int position) {
                        // The row is read at selectedIndex only when the user confirms, so the
                        // index must still point at the swiped row; the loading dialog shown next
                        // stays up until showEmpty or showCount dismisses it.
                        unfollowPresenter.addAdmin(roomList.get(selectedIndex).getRoomId(),
                                roomList.get(selectedIndex).getRoomType());
                        LoadingDialog.getInstance(RecentlyBrowseActivity.this).show();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showRoomShows(List<MyFollowRespBean.RoomShowInfoBean> followList) {
        // Stops the refresh spinner, then replaces the whole list with the given one and redraws
        // every row.
        refreshLayout.finishRefresh();
        roomList = followList;
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Covers both the null list before any load and a list emptied by unfollowing its last
        // room.
        if (roomList == null || roomList.size() == 0) {
            failedView.showEmpty();
        } else {
            failedView.hideFailedView();
        }
    }

    @Override
    public void showEmpty() {
        // Closes the loading dialog opened by the unfollow confirm, then drops the row at
        // selectedIndex from both the list and the adapter.
        LoadingDialog.getInstance(RecentlyBrowseActivity.this).dismiss();
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        // If the removed room is the one the user is in now, its follow flag is cleared and an
        // event is posted so other listeners can show the new state.
        if (room != null && roomList.get(selectedIndex).getRoomId() == room.getRoomId()) {
            room.setFollow(false);
            EventBus.getDefault().post(new RoomInfoRefreshEvent(UserInfo.BuildSelf(), room));
        }
        roomList.remove(selectedIndex);
        // Only the removed row is animated out; the other rows are not rebound.
        adapter.notifyItemRemoved(selectedIndex);
        // Reset so a stale index is not reused; the next menu click sets it again.
        selectedIndex = 0;
        updateEmptyView();
    }

    @Override
    public void showCount(int followCount) {
        // Closes the loading dialog and passes the code to the app's error display; roomList is
        // left as it was, so the row stays.
        LoadingDialog.getInstance(RecentlyBrowseActivity.this).dismiss();
        updateEmptyView();
        AppUtils.showRequestError(followCount);
    }

    @Override
    public void showMyFollowEmpty() {
        // Ends the refresh without touching roomList, so rows from an earlier load stay visible
        // and the empty view follows them.
        refreshLayout.finishRefresh();
        updateEmptyView();
    }

    @Override
    public void showUser(UserInfo userInfo) {

    }

    @Override
    public void showRole(int role) {

    }

    @Override
    public void showLoading2() {

    }

    //我的关注相关
    @Override
    public void showMyFollow(MyFollowRespBean list) {
        // Keeps the previous rows when the response or its follow list is null; otherwise it shows
        // a copy sorted by online count, highest first.
        refreshLayout.finishRefresh();
        if (list != null && list.getFollow() != null) {
            roomList = sortByOnlineNum(list.getFollow());
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Exchange sort on a copy, so the caller's list keeps its order: slot i is compared with every
     * later row and swapped whenever the later one has more users online. Example: counts 3, 9, 5
     * become 9, 3, 5 after i=0 and 9, 5, 3 after i=1.
     */
    private List<MyFollowRespBean.RoomShowInfoBean> sortByOnlineNum
            (List<MyFollowRespBean.RoomShowInfoBean> roomList) {
        List<MyFollowRespBean.RoomShowInfoBean> sortRoomList = new ArrayList<>(roomList);
        // Stops at size minus one since the last slot has nothing after it; an empty or one-row
        // list comes back as an unchanged copy.
        for (int i = 0; i < sortRoomList.size() - 1; i++) {
            for (int j = i + 1; j < sortRoomList.size(); j++) {
                if (sortRoomList.get(i).getOnlineNum() < sortRoomList.get(j).getOnlineNum()) {
                    MyFollowRespBean.RoomShowInfoBean info = sortRoomList.get(i);
                    sortRoomList.set(i, sortRoomList.get(j));
                    sortRoomList.set(j, info);
                }
            }
        }
        return sortRoomList;
    }

    public class RecentlyAdapter extends RecyclerView.Adapter<RecentlyHolder> {

        @NonNull
        @Override
        public RecentlyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecentlyHolder(R.layout.item_recently_browse, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecentlyHolder holder, int position) {
            // roomList cannot be null here, because getItemCount returns 0 while it is null.
            holder.bind(roomList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return roomList == null ? 0 : roomList.size();
        }
    }

    /**
     * One row: room picture, name, online count, lock icon and an optional tag label, plus a click
     * that enters the room.
     */
    public class RecentlyHolder extends BaseViewHolder<MyFollowRespBean.RoomShowInfoBean> {
        @BindView(R.id.item_label_tv)
        public TextView itemLabelTv;
        @BindView(R.id.iv_room_pic)
        public NiceImageView ivRoomPic;
        @BindView(R.id.tv_room_name)
        public FontTextView tvRoomName;
        @BindView(R.id.iv_lock)
        public ImageView ivLock;
        @BindView(R.id.tv_online_num)
        public TextView tvOnlineNum;
        @BindView(R.id.iv_room_online_num_state)
        public ImageView ivRoomOnlineNumState;

        public RecentlyHolder(int res, ViewGroup parent) {
            super(res, parent);
        }

        @Override
        public void bind(MyFollowRespBean.RoomShowInfoBean item, int position) {
            // The stored picture path is turned into a full URL first, and ic_default_main is
            // passed as the placeholder image.
            String roomPic = AppConfig.resolveImageUrl(item.getRoomPic());

            ImageLoader2.loadImage(ivRoomPic, roomPic, R.mipmap.ic_default_main);
            tvOnlineNum.setText(String.valueOf(item.getOnlineNum()));
            tvRoomName.setText(item.getRoomName());
            // The lock icon shows only for passwordState 1 and every other value hides it; the
            // online-state icon is always hidden.
            ivLock.setVisibility(item.getPasswordState() == 1 ? View.VISIBLE : View.GONE);
            ivRoomOnlineNumState.setVisibility(View.GONE);

            if (item.getTagIds() == null || item.getTagIds().size() == 0) {
                itemLabelTv.setVisibility(View.GONE);
            } else {
                // Only the first tag id is shown, looked up by room type and the id as a string;
                // an unknown tag hides the label just as an empty tag list does.
                Integer labelType = item.getTagIds().get(0);

                RoomTypeTagItemBean.TagInfoBeansBean labelBeansBean = StaticResourceManager.getInstance().getTagInfoBean(item.getRoomType(),
                        String.valueOf(labelType));
                if (labelBeansBean == null) {
                    itemLabelTv.setVisibility(View.GONE);
                } else {
                    itemLabelTv.setVisibility(View.VISIBLE);
                    itemLabelTv.setText(labelBeansBean.getName());
                }
            }
            // The listener captures this row's item and is set again on every bind, so a recycled
            // row always opens its current room.
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    // Locked rooms of other users ask for the password first
                    if (item.getPasswordState() == 1 && item.getUserId() != UserSession.getInstance().getUser().userId) {
                        // The room is entered only from onCodeEntered, with the typed code as its
                        // password argument.
                        new LockRoomDialog(RecentlyBrowseActivity.this)
                                .setCodeListener(new LockRoomDialog.CodeListener() {
                                    @Override
                                    public void onCodeEntered(String code) {
                                        // Recent mode uses the basic route; follow mode uses the
                                        // tagged route with 3 and the user's own nickname, the
                                        // same pair as in the unlocked branch below.
                                        if (browseType == typeRecent) {
                                            RoomRouter.enterRoomBasic(RecentlyBrowseActivity.this,
                                                    item.getRoomId(),
                                                    item.getRoomType(),
                                                    code);
                                        } else {
                                            RoomRouter.enterRoomWithTag(RecentlyBrowseActivity.this,
                                                    item.getRoomId(),
                                                    item.getRoomType(),
                                                    code,
                                                    3,
                                                    UserInfo.BuildSelf().getNickName());
                                        }
                                    }
                                })
                                .setConfirmText(R.string.text_confirm)
                                .show();
                    } else {
                        if (browseType == typeRecent) {
                            // Unlocked rooms and the user's own rooms are entered with an empty
                            // code.
                            RoomRouter.enterRoomBasic(RecentlyBrowseActivity.this, item.getRoomId(), item.getRoomType(), "");
                        } else {
                            RoomRouter.enterRoomWithTag(RecentlyBrowseActivity.this, item.getRoomId(), item.getRoomType(), "",
                                    3, UserInfo.BuildSelf().getNickName());
                        }
                    }
                }
            });
        }
    }
}
