package com.telvavan.renvalor.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.FriendListChangedEvent;
import app.event.RefreshFriendsEvent;
import app.net.AppConfig;
import app.social.FriendManager;
import app.util.ImageLoader2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.friend.activity.ExListActivity;
import com.telvavan.renvalor.friend.activity.FriendApplyActivity;
import com.telvavan.renvalor.friend.activity.RelationWallActivity;
import com.telvavan.renvalor.friend.activity.SearchUserActivity;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The friend list (FriendListActivity hosts it): the confirmed friends of FriendManager, filtered
 * to all, depth friends (state 3) or friends (state 2), and sorted by the server order, CP value
 * or last active time. The filter panel opens from iv_filter; pulling down reloads the list; a tap
 * opens the chat with that friend.
 */
public class HomeFriendFragment extends BaseFragment {

    public static final String KEY_TYPE = "DATA_TYPE";

    public static final int FILTER_ALL = 0;
    public static final int FILTER_DEPTH_FRIEND = 1;
    public static final int FILTER_FRIEND = 2;

    public static final int SORT_DEFAULT = 0;
    public static final int SORT_CP_NUM = 1;
    public static final int SORT_ACTIVE_TIME = 2;

    // Bound by HomeFriendFragment_ViewBinding.
    public ImageView ivFilter;
    public TextView tvNotifyState;
    public SwipeRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout llContainer;
    public LinearLayout llFilter;
    public TextView tvFilterAll;
    public TextView tvFilterDepthFriend;
    public TextView tvFilterFriend;
    public TextView tvSortDefault;
    public TextView tvSortCpNum;
    public TextView tvSortActiveTime;

    public int filter = FILTER_ALL;
    public int sort = SORT_DEFAULT;
    public List<FriendInfoBean> shownFriends = new ArrayList<>();
    public FriendAdapter adapter;

    /**
     * type says where the list is shown (200: from a room's toolbar); kept in the arguments.
     */
    public static BaseFragment newInstance(int type) {
        HomeFriendFragment fragment = new HomeFriendFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_friend;
    }

    @Override
    public void initView() {
        registerEventBus();
        adapter = new FriendAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> FriendManager.getInstance().refreshFriendList());

        ivFilter.setOnClickListener(v -> llFilter.setVisibility(llFilter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        tvFilterAll.setOnClickListener(v -> setFilter(FILTER_ALL));
        tvFilterDepthFriend.setOnClickListener(v -> setFilter(FILTER_DEPTH_FRIEND));
        tvFilterFriend.setOnClickListener(v -> setFilter(FILTER_FRIEND));
        tvSortDefault.setOnClickListener(v -> setSort(SORT_DEFAULT));
        tvSortCpNum.setOnClickListener(v -> setSort(SORT_CP_NUM));
        tvSortActiveTime.setOnClickListener(v -> setSort(SORT_ACTIVE_TIME));
        // The entries to the other friend screens, which open from this tab.
        getView().findViewById(R.id.tv_relation_wall).setOnClickListener(v -> navigator.startActivity(RelationWallActivity.class));
        getView().findViewById(R.id.tv_friend_apply).setOnClickListener(v -> navigator.startActivity(FriendApplyActivity.class));
        getView().findViewById(R.id.tv_ex_list).setOnClickListener(v -> navigator.startActivity(ExListActivity.class));
        getView().findViewById(R.id.tv_search_user).setOnClickListener(v -> navigator.startActivity(SearchUserActivity.class));

        showFriends();
        refreshLayout.autoRefresh();
    }

    public void setFilter(int filter) {
        this.filter = filter;
        showFriends();
    }

    public void setSort(int sort) {
        this.sort = sort;
        showFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        showFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendListChangedEvent event) {
        showFriends();
    }

    /**
     * Rebuilds the shown list from FriendManager with the current filter and sort.
     */
    public void showFriends() {
        if (recyclerView == null) return;
        shownFriends = new ArrayList<>();
        for (FriendInfoBean friend : FriendManager.getInstance().getConfirmedFriends()) {
            if (filter == FILTER_DEPTH_FRIEND && friend.getFriendState() != 3) continue;
            if (filter == FILTER_FRIEND && friend.getFriendState() != 2) continue;
            shownFriends.add(friend);
        }
        if (sort == SORT_CP_NUM) {
            Collections.sort(shownFriends, (o1, o2) -> Integer.compare(cpNum(o2), cpNum(o1)));
        } else if (sort == SORT_ACTIVE_TIME) {
            Collections.sort(shownFriends, new FriendInfoBean.CompareByActiveTime());
        }
        tvFilterAll.setSelected(filter == FILTER_ALL);
        tvFilterDepthFriend.setSelected(filter == FILTER_DEPTH_FRIEND);
        tvFilterFriend.setSelected(filter == FILTER_FRIEND);
        tvSortDefault.setSelected(sort == SORT_DEFAULT);
        tvSortCpNum.setSelected(sort == SORT_CP_NUM);
        tvSortActiveTime.setSelected(sort == SORT_ACTIVE_TIME);
        tvNotifyState.setText(String.valueOf(shownFriends.size()));
        adapter.notifyDataSetChanged();
    }

    private static int cpNum(FriendInfoBean friend) {
        return friend.getFriendIntegral() == null ? 0 : friend.getFriendIntegral();
    }

    public class FriendAdapter extends RecyclerView.Adapter<FriendHolder> {

        @NonNull
        @Override
        public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FriendHolder(getLayoutInflater().inflate(R.layout.item_home_friend, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FriendHolder holder, int position) {
            holder.bind(shownFriends.get(position));
        }

        @Override
        public int getItemCount() {
            return shownFriends.size();
        }
    }

    public class FriendHolder extends RecyclerView.ViewHolder {

        public final ImageView ivPic;
        public final TextView tvUserName;
        public final TextView tvCpNum;

        public FriendHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvCpNum = itemView.findViewById(R.id.tv_cp_num);
        }

        public void bind(FriendInfoBean friend) {
            ImageLoader2.load(ivPic, AppConfig.resolveImageUrl(friend.getUser().getHeadPic()), R.mipmap.ic_pic_default_oval);
            // Remarks first, the nickname when there are none (as FriendManager indexes names).
            String name = friend.getRemarks();
            tvUserName.setText(name == null || name.isEmpty() ? friend.getUser().getNickName() : name);
            tvCpNum.setText(String.valueOf(cpNum(friend)));
            itemView.setOnClickListener(v -> ChatActivity.startChatActivity(getContext(), String.valueOf(friend.getUserId())));
        }
    }
}
