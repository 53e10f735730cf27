/*
 * Lists the friends held by FriendManager under sticky index headers, with a side bar that jumps
 * to an index, and picks its behaviour by whether route data carries a SendGoodInfo. Without one,
 * rows open a chat, search shows, and a swipe menu offers report and break-up, with break-up going
 * through the presenter. With one, tapping a row opens a send dialog, and a successful send closes
 * the activity. initialize shows a loading dialog and calls refreshFriendList. Each
 * RefreshFriendsEvent, and each postRefresh, dismisses the dialog and rebuilds friends, which the
 * adapter, header ids and side bar all read. Other main-thread events patch titles or remarks in
 * place.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.shop.bean.SendGoodInfo;
import com.telvavan.renvalor.shop.dialog.SendGoodDialog;
import com.telvavan.renvalor.userCenter.activity.ReportActivity;
import com.telvavan.renvalor.userCenter.view.TryLinearLayoutManager;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.contract.InviteContract;

import app.dialog.ListDialog;
import app.dialog.LoadingDialog;

import app.event.FriendRemarksEvent;
import app.event.FriendTitleClearEvent;
import app.event.FriendTitleEvent;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.social.FriendManager;

import io.reactivex.functions.Consumer;
import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import app.notify.FriendAcceptPresenter;

import app.event.FriendChangeEvent;
import app.event.RefreshFriendsEvent;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NumberFormatUtil;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

public class RelationWallActivity extends BaseActivity implements InviteContract.TagView, Consumer<View> {

    @BindView(R.id.recycler_view)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.side_bar)
    public WaveSideBar sideBar;
    @BindView(R.id.ll_search_friend)
    public LinearLayout llSearchFriend;
    @BindView(R.id.fl_search_container)
    public FrameLayout flSearchContainer;
    /**
     * Backs the adapter, header ids, side-bar jumps and swipe actions. Within this class it is
     * only cleared and refilled, never reassigned, so the adapter keeps reading this same
     * instance.
     */
    public List<FriendInfoBean> friends = new ArrayList<>();
    public RelationAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Created on the first row tap in send-goods mode and reused afterwards, with each tap
     * rebinding it to that row's friend.
     */
    public SendGoodDialog sendGoodDialog;
    /**
     * Non-null only when route data carries it under GOODS_INFO_KEY. Its presence switches
     * initialize, setupToolBar and the row click into send-goods behaviour.
     */
    public SendGoodInfo goodsInfo;
    public static final String GOODS_INFO_KEY = "DATA_GOODS_INFO";

    /**
     * Created only when goodsInfo is null, so it stays null in send-goods mode, where no swipe
     * menu exists to call it.
     */
    public InviteContract.TagListener presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_realtion_wall;
    }

    /**
     * Puts the sum of the two manager list sizes into the toolbar title; for example, 5 confirmed
     * and 2 blacklisted give 7 in the friend_num_d format.
     */
    private void showNoticeView() {
        // Counts the friends (states 2 and 3) and depth friends (4) that the list shows.
        toolbar.setTitle(String.format(getString(R.string.friend_num_d), FriendManager.getInstance().getConfirmedFriends().size()
                + FriendManager.getInstance().getBlacklistedFriends().size()));
    }


    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        layoutManager = new TryLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RelationAdapter();
        // Route data may be absent, in which case goodsInfo stays null and the normal list
        // behaviour applies.
        if (lifecycleHelper.getRouteData() != null) {
            goodsInfo = (SendGoodInfo) lifecycleHelper.getRouteData().getSerializable(GOODS_INFO_KEY);
        }

        // without goods to send, the wall offers search and the swipe menu
        if (goodsInfo == null) {
            flSearchContainer.setVisibility(View.VISIBLE);
            presenter = new FriendAcceptPresenter(this);
            // menuCreator adds report first and break-up second. The switch below relies on that
            // order through menuBridge.getPosition(), so reordering the items would swap the
            // actions.
            recyclerView.setSwipeMenuCreator(menuCreator);
            recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
                    // The menu closes before anything else, including the early return on an empty
                    // list.
                    menuBridge.closeMenu();
                    if (friends == null
                            || friends.size() == 0) return;

                    // If adapterPosition lies past the end of friends, get throws and the catch
                    // shows a data-error toast instead of acting.
                    try {
                        final FriendInfoBean friend = friends.get(adapterPosition);

                        int direction = menuBridge.getPosition();

                        switch (direction) {
                            case 0: // report
                                Bundle bundle = new Bundle();
                                bundle.putString("DATA_ID", String.valueOf(friend.getUserId()));
                                bundle.putInt("DATA_TYPE", 1);
                                lifecycleHelper.navigateWithData(ReportActivity.class, bundle);
                                break;
                            case 1: // break up
                                AppUtils.showChoiceDialog(RelationWallActivity.this, getString(R.string.delete_friend_confirm),
                                        getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
                                            @Override
                                            public void onItemSelected(ListDialog.Item item, int position) {
                                                // Confirming shows the loading dialog and passes the
                                                // friend's id with an empty string to the presenter.
                                                // showTagCount and showTagError both dismiss the
                                                // dialog again.
                                                LoadingDialog.getInstance(RelationWallActivity.this).show();
                                                presenter.onTagLoaded(friend.getUserId(), "");
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        ToastHelper.showShortResource(R.string.data_error);
                    }
                }
            });
            // Headers come from the adapter's getHeaderId and header holder. The decoration is
            // added only here, so a send-goods list shows no headers.
            recyclerView.addItemDecoration(new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(adapter));
            ViewClickUtils.setThrottledClick(llSearchFriend, this);
        }

        // The adapter is attached in both modes. Only its row click differs, by reading goodsInfo
        // at tap time.
        recyclerView.setAdapter(adapter);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // scroll to the first friend under the selected index
                int position = 0;
                if (friends == null || friends.size() == 0) {
                    return;
                }
                // Compares getPinYinIndex with the letter by exact, case-sensitive equality and
                // scrolls to the first hit with zero offset, so that entry lands at the top. If no
                // entry carries the letter, the list does not move.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getPinYinIndex().equals(letter)) {
                        position = i;
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        return;
                    }
                }
            }
        });
        // The first item is the same star that marks the copies put first in
        // onEvent(RefreshFriendsEvent), so picking it jumps to them. The rest are A to Z and #.
        sideBar.setIndexItems("\u2606", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

        // The dialog stays up until a RefreshFriendsEvent handler or a presenter callback
        // dismisses it.
        LoadingDialog.getInstance(this).show();
        FriendManager.getInstance().refreshFriendList();
    }

    /**
     * Sets the title on every entry with that user id, not just the first, and redraws each
     * changed row. An unknown id changes nothing.
     */
    private void updateFriendTitle(int userId, String title) {
        if (friends == null
                || friends.size() == 0) return;

        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUserId() == userId) {
                friends.get(i).setFriendTitle(title);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same scan as updateFriendTitle, but for remarks, which RelationItemHolder shows in place of
     * the nickname when they are not empty.
     */
    private void updateFriendRemarks(int userId, String remarks) {
        if (friends == null
                || friends.size() == 0) return;

        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUserId() == userId) {
                friends.get(i).setRemarks(remarks);
                adapter.notifyItemChanged(i);
            }
        }
    }


    /**
     * An emptied title makes a state-4 row show the add-title prompt again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleClearEvent event) {
        updateFriendTitle(event.userId, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleEvent event) {
        updateFriendTitle(event.userId, event.title);
    }

    /**
     * Any friend change rebuilds the whole list from the manager instead of patching one entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendChangeEvent event) {
        postRefresh(event.id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemarksEvent event) {
        updateFriendRemarks(event.userId, event.remarks);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        LoadingDialog.getInstance(this).dismiss();
        friends.clear();
        // these friends are listed first, as copies under the star index
        List<FriendInfoBean> blacklist = new ArrayList<>(FriendManager.getInstance().getBlacklistedFriends());
        for (FriendInfoBean itemBean : blacklist) {
            FriendInfoBean data = itemBean.clone();
            data.setPinYinIndex("\u2606");
            friends.add(data);
        }
        // Order matters here: star copies come first, then the pinyin-sorted friends. The side
        // bar's star jump and getHeaderId's grouping both depend on that order.
        friends.addAll(FriendManager.getInstance().sortByPinyin());
        // The manager also holds users whose chats the message tab lists (a stranger who wrote, an
        // ex): the wall lists friends (states 2 and 3) and depth friends (4) only.
        friends.removeIf(friend -> friend.getFriendState() < 2 || friend.getFriendState() > 4);
        // A full refresh is used because entries may have been added, removed and reordered at
        // once.
        adapter.notifyDataSetChanged();
        showNoticeView();
    }

    private void postRefresh(int position) {
        onEvent(new RefreshFriendsEvent());
    }

    /**
     * Presenter callback: dismisses the loading dialog shown for break-up and rebuilds the list
     * from the manager.
     */
    @Override
    public void showTagCount(int count) {
        LoadingDialog.getInstance(this).dismiss();
        postRefresh(count);
    }

    /**
     * On failure the list is left as it was, and the error code goes to AppUtils.showRequestError.
     */
    @Override
    public void showTagError(int errorCode) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorCode);
    }


    /**
     * Header row: the star index shows the R.string.harem text with the icon, and any other index
     * is shown as it is with the icon hidden. Both branches set the icon's visibility because
     * holders are reused.
     */
    public class HeaderHolder extends BaseViewHolder<FriendInfoBean> {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        public HeaderHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(FriendInfoBean data, int position) {
            if ("\u2606".equals(data.getPinYinIndex())) {
                tvTitle.setText(AppUtils.getString(R.string.harem));
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText(data.getPinYinIndex());
                ivIcon.setVisibility(View.GONE);
            }
        }
    }

    public class RelationItemHolder extends BaseViewHolder<FriendInfoBean> {
        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.tv_user_title)
        public TextView tvUserTitle;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_active_time)
        public TextView tvActiveTime;
        @BindView(R.id.tv_cp_num)
        public TextView tvCpNum;


        public RelationItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(final FriendInfoBean data, int position) {
            // Every entry must carry a user, since getUser() is read here and below for picture,
            // name and activity.
            ivPic.setPicWithHeadgearSimple(data.getUser().getHeadPic(), data.getUser().getUserState(), data.getUser().getHeadgearId());

            // The title chip exists only for state 4. The else hides it, so a recycled holder that
            // showed it for a state-4 friend does not keep it.
            if (data.getFriendState() == 4) {
                tvUserTitle.setVisibility(View.VISIBLE);
                // An empty or null title shows the add-title prompt in the empty style. A set
                // title shows in the main text colour on the stroked background.
                if (TextUtils.isEmpty(data.getFriendTitle())) {
                    tvUserTitle.setText(getString(R.string.add_user_title));
                    tvUserTitle.setTextColor(AppUtils.getColor(R.color.c_sub_title));
                    tvUserTitle.setBackgroundResource(R.drawable.bg_user_title_null);
                } else {
                    tvUserTitle.setText(data.getFriendTitle());
                    tvUserTitle.setTextColor(AppUtils.getColor(R.color.c_text_main_color));
                    tvUserTitle.setBackgroundResource(R.drawable.stroke_ffcc45_r2);
                }

                // The listener is set again on each bind so it captures this row's data. A tap
                // opens GrantTitleActivity with the user id under DATA_USER_ID.
                ViewClickUtils.setThrottledClick(tvUserTitle, new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DATA_USER_ID", data.getUserId());
                        lifecycleHelper.navigateWithData(GrantTitleActivity.class, bundle);
                    }
                });
            } else {
                tvUserTitle.setVisibility(View.GONE);
            }

            // Non-empty remarks take precedence over the nickname.
            if (TextUtils.isEmpty(data.getRemarks())) {
                tvUserName.setText(data.getUser().getNickName());
            } else {
                tvUserName.setText(data.getRemarks());
            }
            tvCpNum.setText(NumberFormatUtil.format(data.getFriendIntegral(), 0));

            String activeTime;
            // A user hidden online gets a fixed text. Otherwise the last active time is formatted
            // and placed into the time_last_active format.
            if (data.getUser().isOnlineHidden()) {
                activeTime = "\u9690\u8eab\u4e2d";
                tvActiveTime.setText(activeTime);
            } else {
                activeTime = DateUtils.formatTime(data.getUser().getLastActiveTime());
                tvActiveTime.setText(String.format(getString(R.string.time_last_active), activeTime));
            }

            // Rebound on every bind for the same reason. goodsInfo is read at tap time, so the row
            // opens a chat with the user id as a string or, in send-goods mode, the send dialog.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    if (goodsInfo == null) {
                        ChatActivity.startChatActivity(RelationWallActivity.this, String.valueOf(data.getUserId()));
                    } else {

                        // One dialog serves every row. Its listener is attached once, at creation,
                        // and after a successful send it shows a toast and finishes the activity.
                        if (sendGoodDialog == null) {
                            sendGoodDialog = new SendGoodDialog(RelationWallActivity.this);
                            sendGoodDialog.setListener(new SendGoodDialog.OnSendListener() {
                                @Override
                                public void onGiftSent(FriendInfoBean bean) {
                                    ToastHelper.showShort(getString(R.string.give_success));
                                    finish();
                                }
                            });
                        }
                        // bindData runs on every tap so the reused dialog shows the tapped friend
                        // and not an earlier one.
                        sendGoodDialog.bindData(data, goodsInfo);
                        sendGoodDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Serves friends both as content rows and, through StickyHeaderAdapter, as header rows. There
     * is a single content view type, so every content row is a RelationItemHolder.
     */
    public class RelationAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(R.layout.item_relation_header, parent);
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // The header is bound from the entry at the given position, so its text comes from
            // that entry's pinyin index.
            holder.bind(friends.get(position), position);
        }

        /**
         * Entries with equal ids share one header. An empty list, an out-of-range position and
         * star entries all return 567, so the star copies form one group. Otherwise the id is the
         * first char of the index; for example, "A" gives 65.
         */
        @Override
        public long getHeaderId(int position) {
            if (friends == null
                    || friends.size() == 0) {
                return 567;
            }
            if (friends.size() <= position) {
                return 567;
            }
            if ("\u2606".equalsIgnoreCase(friends.get(position).getPinYinIndex())) {
                return 567;
            }
            String head = friends.get(position).getPinYinIndex();
            // an entry without an index shares the header of the entry before it
            if (TextUtils.isEmpty(head)) {
                // Walks back through a run of entries without an index. For example, indexes "B",
                // "", "" give 66 at all three positions, and a run starting at position 0 gets
                // 567.
                if (position > 0) {
                    return getHeaderId(position - 1);
                }
                return 567;
            }
            return head.charAt(0);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            return new RelationItemHolder(R.layout.item_relation_content, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(friends.get(position), position);
        }

        @Override
        public int getItemCount() {
            return friends == null ? 0 : friends.size();
        }

    }

    /**
     * When goodsInfo is set, no toolbar icon is added. Otherwise the icon opens
     * SearchUserAndRoomActivity.
     */
    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        if (goodsInfo != null) return;

        toolBar.setMenuIcon(R.mipmap.ic_home_contract, new OnViewClickListener<View>() {
            @Override
            public void accept(View view) throws Exception {
                lifecycleHelper.navigate(SearchUserAndRoomActivity.class);
            }
        });
    }

    /**
     * Adds the same two right-side items to every row. Their order fixes the positions 0 and 1
     * handled in onItemClick.
     */
    public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // report item
            SwipeMenuItem addItem = new SwipeMenuItem(RelationWallActivity.this)
                    .setWidth(ScreenUtils.dpToPx(80f))
                    .setHeight(-1)
                    .setBackground(R.color.c_text_main_color)
                    .setTextColor(AppUtils.getColor(R.color.c_242323))
                    .setText(RelationWallActivity.this.getString(R.string.text_report));
            // Each item is 80 dp wide, converted to pixels. Its height of -1 equals
            // ViewGroup.LayoutParams.MATCH_PARENT.
            rightMenu.addMenuItem(addItem);

            // break-up item
            SwipeMenuItem deleteItem = new SwipeMenuItem(RelationWallActivity.this)
                    .setWidth(ScreenUtils.dpToPx(80f))
                    .setHeight(-1)
                    .setBackground(R.color.c_e03520)
                    .setTextColor(AppUtils.getColor(R.color.c_text_main_color))
                    .setText(RelationWallActivity.this.getString(R.string.break_up));
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    /**
     * The activity is the throttled click consumer for the search bar, so it checks the view id
     * before opening SearchFriendActivity.
     */
    @Override
    public void accept(View v) throws Exception {
        if (v.getId() == R.id.ll_search_friend) {
            lifecycleHelper.navigate(SearchFriendActivity.class);
        }
    }
}
