package com.telvavan.renvalor.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MessageContract;
import app.event.ConversationRefreshEvent;
import app.event.FriendListChangedEvent;
import app.event.RefreshFriendsEvent;
import app.im.IMCallback;
import app.net.AppConfig;
import app.notify.MessageListPresenter;
import app.social.FriendManager;
import app.util.ImageLoader2;

import chat.ImManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.bussinessModel.api.message.system.BaseSystemMessage;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.chat.bean.MessageListBean;
import com.telvavan.renvalor.friend.activity.ExListActivity;
import com.telvavan.renvalor.friend.activity.FriendApplyActivity;
import com.telvavan.renvalor.friend.activity.RelationWallActivity;
import com.telvavan.renvalor.friend.activity.SearchUserActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab (and FriendListActivity): MessageListPresenter's rows, the conversations merged
 * with the friends, filtered (1 all, 2 state 4, 3 states 2/3) and sorted (1 last message, 2 CP
 * value, 3 active time) from the ll_filter panel that iv_filter opens. A row shows the friend or
 * sender, the last message (or draft) and the unread count; a tap opens the chat, whose read state
 * the row takes on return. Pulling down reloads the friends; the entries above the list open the
 * other friend screens.
 */
public class HomeFriendFragment extends BaseFragment implements MessageContract.MessageView {

    public static final String KEY_TYPE = "DATA_TYPE";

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

    public MessageListPresenter presenter;
    public int filter = 1;
    public int sort = 1;
    public List<MessageListBean> rows = new ArrayList<>();
    public MessageAdapter adapter;
    /** The user whose chat a row opened, until the tab shows again. */
    public String openedUserId;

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
        presenter = new MessageListPresenter(this);
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> FriendManager.getInstance().refreshFriendList());

        ivFilter.setOnClickListener(v -> llFilter.setVisibility(llFilter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        tvFilterAll.setOnClickListener(v -> setFilter(1));
        tvFilterDepthFriend.setOnClickListener(v -> setFilter(2));
        tvFilterFriend.setOnClickListener(v -> setFilter(3));
        tvSortDefault.setOnClickListener(v -> setSort(1));
        tvSortCpNum.setOnClickListener(v -> setSort(2));
        tvSortActiveTime.setOnClickListener(v -> setSort(3));
        // The entries to the other friend screens, which open from this tab.
        getView().findViewById(R.id.tv_relation_wall).setOnClickListener(v -> navigator.startActivity(RelationWallActivity.class));
        getView().findViewById(R.id.tv_friend_apply).setOnClickListener(v -> navigator.startActivity(FriendApplyActivity.class));
        getView().findViewById(R.id.tv_ex_list).setOnClickListener(v -> navigator.startActivity(ExListActivity.class));
        getView().findViewById(R.id.tv_search_user).setOnClickListener(v -> navigator.startActivity(SearchUserActivity.class));

        showRows();
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openedUserId != null) {
            presenter.setMessageRead(openedUserId, true);
            openedUserId = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unregisterBus();
        }
    }

    public void setFilter(int filter) {
        this.filter = filter;
        showRows();
    }

    public void setSort(int sort) {
        this.sort = sort;
        presenter.markMessage(sort);
    }

    /** Scrolls to the next row with unread messages (the presenter's cursor cycles through them). */
    public void scrollToUnread() {
        int position = presenter.getMessageCount();
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Rebuilds the rows from the friends and the conversations. The presenter drops (and marks
     * read) a conversation whose user the friends do not hold, so a non-friend sender is fetched
     * into FriendManager first; its RefreshFriendsEvent reloads again.
     */
    public void reload() {
        ImManager.getInstance().getConversationListByPage2(0, MessageListPresenter.PAGE_SIZE, new IMCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                boolean known = true;
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        String userId = conversation.getTargetId();
                        if (conversation.getLatestMessage() == null || "-8".equals(userId)
                                || FriendManager.getInstance().hasFriend(Integer.parseInt(userId))) continue;
                        known = false;
                        FriendManager.getInstance().fetchAndAddFriend(Integer.parseInt(userId));
                    }
                }
                if (known) {
                    presenter.setFriendList(FriendManager.getInstance().getFriends());
                }
            }

            @Override
            public void onConversationsError(RongIMClient.ErrorCode code) {
                presenter.setFriendList(FriendManager.getInstance().getFriends());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendListChangedEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationRefreshEvent event) {
        reload();
    }

    /**
     * Shows the presenter's rows under the current filter.
     */
    public void showRows() {
        if (recyclerView == null) return;
        List<MessageListBean> messages = presenter.getMessages(filter);
        rows = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        tvFilterAll.setSelected(filter == 1);
        tvFilterDepthFriend.setSelected(filter == 2);
        tvFilterFriend.setSelected(filter == 3);
        tvSortDefault.setSelected(sort == 1);
        tvSortCpNum.setSelected(sort == 2);
        tvSortActiveTime.setSelected(sort == 3);
        tvNotifyState.setText(String.valueOf(rows.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageEmpty() {
        showRows();
    }

    @Override
    public void showMessageError(int position) {
        showRows();
    }

    @Override
    public void showMessageCount(int position) {
        showRows();
    }

    @Override
    public void showMessageRemoved(int position) {
        showRows();
    }

    /** The last message's text as the chat tips write it. */
    private static String lastMessage(Conversation conversation) {
        MessageContent content = conversation.getLatestMessage();
        if (content instanceof BaseChatMessage) {
            return CustomChatHistoryBean.getContentByMessageType((BaseChatMessage) content);
        }
        if (content instanceof BaseSystemMessage) {
            return CustomChatHistoryBean.getContentByMessageType((BaseSystemMessage) content);
        }
        return "";
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(getLayoutInflater().inflate(R.layout.item_home_friend, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            holder.bind(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        public final ImageView ivPic;
        public final TextView tvUserName;
        public final TextView tvMessage;
        public final TextView tvUnreadNum;

        public MessageHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvUnreadNum = itemView.findViewById(R.id.tv_unread_num);
        }

        public void bind(MessageListBean row) {
            ImageLoader2.load(ivPic, AppConfig.resolveImageUrl(row.userData.getUser().getHeadPic()), R.mipmap.ic_pic_default_oval);
            // Remarks first, the nickname when there are none (as FriendManager indexes names).
            String name = row.userData.getRemarks();
            tvUserName.setText(TextUtils.isEmpty(name) ? row.userData.getUser().getNickName() : name);
            if (!TextUtils.isEmpty(row.drarText)) {
                tvMessage.setText(row.drarText);
            } else {
                tvMessage.setText(row.conversation == null ? "" : lastMessage(row.conversation));
            }
            int unread = row.conversation == null ? 0 : row.conversation.getUnreadMessageCount();
            tvUnreadNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            tvUnreadNum.setText(String.valueOf(unread));
            itemView.setOnClickListener(v -> {
                openedUserId = String.valueOf(row.userData.getUserId());
                ChatActivity.startChatActivity(getContext(), openedUserId);
            });
        }
    }
}
