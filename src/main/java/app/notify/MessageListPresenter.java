/*
 * Builds and keeps the conversation list shown by MessageView. setFriendList stores the friends
 * plus a helper entry with id -8, then pages conversations from ImManager with this object as
 * callback; rebuildMessageList joins friends, drafts and conversations into messages, sorts them
 * and notifies the view. setMessageRead, removeMessage and the EventBus handlers then edit
 * messages in place and report row changes, most of them also to ConversationListManager. The
 * constructor registers on EventBus, so unregisterBus must be called when the presenter is
 * discarded.
 */
package app.notify;

import android.text.TextUtils;

import app.contract.MessageContract;
import app.mvp.WeakViewList;
import app.social.ConversationListManager;
import app.social.FriendManager;
import app.util.AppUtils;
import app.util.EventBusHelper;

import chat.ImManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.bean.MessageListBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.event.FriendTitleClearEvent;
import app.event.FriendTitleEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.im.IMCallback;

// MVP.Presenter
public class MessageListPresenter extends WeakViewList<MessageContract.MessageView> implements MessageContract.MessageModel, IMCallback<List<Conversation>> {
    //    好友列表
    public List<FriendInfoBean> friends = new ArrayList<>();
    //    所有会话
    public List<Conversation> conversations = new ArrayList<>();
    //    排序后的数据
    public List<MessageListBean> messages = new ArrayList<>();
    //    上一次消息时间
    public long lastSentTime;
    //    未读索引
    public int unreadIndex;
    //    筛选条件
    public int filterType;
    //    排序规则
    public int sortMode;

    /**
     * A page shorter than PAGE_SIZE - 5, that is 95, is treated as the last one in onSuccess.
     */
    public final static int PAGE_SIZE = 100;
    //    是否加载中
    public boolean loading;

    public MessageListPresenter(MessageContract.MessageView view) {
        super(view);
        EventBusHelper.register(this);
    }


    // 获取数据
    @Override
    public List<MessageListBean> getMessages(int type) {
        // filterType is stored before the empty check, so getMessageCount and removeMessage use
        // this filter even when null is returned.
        filterType = type;
        if (messages == null || messages.size() == 0)
            return null;
        switch (type) {
            case 1:
                // Type 1 and unknown types return the live messages list itself, so changes to it
                // change the presenter's state; types 2 and 3 return new filtered lists.
                return messages;
            case 2:
                return getFriendsOnly();
            case 3:
                return getFriendsAndFollowing();
            default:
                return messages;
        }
    }

    // 排序模式
    @Override
    public void markMessage(int sortMode) {
        this.sortMode = sortMode;
        // A sortMode of 0 is stored as 1, so the default order is by last message time; values
        // outside 1 to 3 are kept but leave the order as it is, and the view is told to redraw
        // either way.
        if (this.sortMode == 0) {
            this.sortMode = 0 + 1;
        }
        switch (this.sortMode) {
            case 1:
                Collections.sort(messages, new MessageListBean.CompareByLastMessageTime());
                break;
            case 2:
                Collections.sort(messages, new MessageListBean.CompareByCp());
                break;
            case 3:
                Collections.sort(messages, new MessageListBean.CompareByActiveTime());
                break;
            default:
                break;
        }
        dispatch(r -> r.showMessageEmpty());
    }

    // 未读消息
    @Override
    public int getMessageCount() {
        // Steps through unread rows one per call and wraps: with unread rows at 2 and 5,
        // successive calls return 2, 5, -1, then 2 again.
        if (messages == null || messages.size() == 0) {
            unreadIndex = -1;
            return unreadIndex;
        }
        List<MessageListBean> messageList = new ArrayList<>();
        // Uses the filter last set by getMessages, so the index matches the list the view shows.
        switch (filterType) {
            case 2:
                messageList.addAll(getFriendsOnly());
                break;
            case 3:
                messageList.addAll(getFriendsAndFollowing());
                break;
            default:
                messageList.addAll(messages);
                break;
        }
        // An index left over from a longer list is reset so the scan starts again from 0.
        if (unreadIndex > messageList.size()) {
            unreadIndex = -1;
        }
        for (int i = unreadIndex + 1; i < messageList.size(); i++) {
            if (messageList.get(i).conversation != null && messageList.get(i).conversation.getUnreadMessageCount() > 0) {
                unreadIndex = i;
                return unreadIndex;
            }
        }
        unreadIndex = -1;
        return unreadIndex;
    }

    // 注销总线
    public void unregisterBus() {
        EventBusHelper.unregister(MessageListPresenter.this);
    }

    // 设置已读
    @Override
    public void setMessageRead(String userId, boolean isRead) {
        // Nothing runs until a list has been built; userId must parse as an int, or the
        // Integer.valueOf calls below throw.
        if (messages.size() == 0)
            return;
        ImManager.getInstance().getTextMessageDraft2(userId, new IMCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-empty draft alone updates the row, with no conversation attached;
                // otherwise the stored conversation decides.
                if (TextUtils.isEmpty(result)) {
                    ImManager.getInstance().getConversation2(userId, new IMCallback<Conversation>() {
                        @Override
                        public void onSuccess(Conversation result1) {
                            // A conversation with no latest message counts as gone, the same as a
                            // failed lookup, and its row is removed.
                            if (result1 != null && result1.getLatestMessage() != null) {
                                updateConversation(result1, "", userId, isRead);
                            } else {
                                //删除
                                removeMessage(Integer.valueOf(userId));
                            }
                        }

                        @Override
                        public void onConversationsError(RongIMClient.ErrorCode code) {
                            //删除
                            removeMessage(Integer.valueOf(userId));
                        }
                    });

                } else {
                    updateConversation(null, result, userId, isRead);
                }
            }

            // A failed draft lookup falls back to the same conversation check as an empty draft.
            @Override
            public void onConversationsError(RongIMClient.ErrorCode code) {
                //获取草稿失败
                ImManager.getInstance().getConversation2(userId, new IMCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation result) {
                        if (result != null && result.getLatestMessage() != null) {
                            updateConversation(result, "", userId, isRead);
                        } else {
                            //删除
                            removeMessage(Integer.valueOf(userId));
                        }
                    }

                    @Override
                    public void onConversationsError(RongIMClient.ErrorCode code) {
                        //删除
                        removeMessage(Integer.valueOf(userId));
                    }
                });
            }
        });
    }

    // 设置消息列表
    @Override
    public void setFriendList(List<FriendInfoBean> friends) {
        // Only one fetch runs at a time; calls made while paging are dropped, and loading is
        // cleared in rebuildMessageList or onConversationsError.
        if (loading) return;
        loading = true;

        this.friends.clear();
        if (friends != null && friends.size() > 0) {
            this.friends.addAll(friends);
        }

        // The helper is appended after the real friends, so friends always has at least one entry
        // and a size of 1 means no real friends.
        FriendInfoBean helperFriend = createHelperFriend();
        this.friends.add(helperFriend);

        //重置
        conversations.clear();
        // The cursor is reset to 0 in the same expression, so paging starts over; each page comes
        // back to onSuccess.
        ImManager.getInstance().getConversationListByPage2(lastSentTime = 0, PAGE_SIZE, this);
    }

    // 删除消息
    @Override
    public void removeMessage(int userId) {
        // position is an index in the list for the current filter, while the removal itself is
        // made on messages.
        List<MessageListBean> tmpMessages = getMessages(filterType);
        if (tmpMessages == null || tmpMessages.size() == 0)
            return;
        int position = -1;
        MessageListBean tempBean = null;
        for (int i = 0; i < tmpMessages.size(); ++i) {
            // The loop does not stop at a match, so the last matching row is the one taken.
            if (tmpMessages.get(i).userData.getUserId() == userId) {
                tempBean = tmpMessages.get(i);
                position = i;
            }
        }
        if (position >= 0) {
            messages.remove(tempBean);
            final int po = position;
            dispatch(r -> r.showMessageRemoved(po));

            // The view has already been told about the removal; the manager updates that follow
            // print and swallow any Throwable.
            try {
                ConversationListManager.lastUpdateTime = System.currentTimeMillis();
                ConversationListManager.getInstance().removeId(userId);
                ConversationListManager.getInstance().onConversationsUpdated(messages, friends, true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    // EventBus 事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleEvent event) {
        // ThreadMode.MAIN makes EventBus deliver this and the two other events on the main thread.
        updateTitle(event.userId, event.title);
    }

    // EventBus 事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationListManager.ConversationListChangedEvent event) {
        // Only asks the view to redraw; messages is unchanged.
        dispatch(r -> r.showMessageEmpty());
    }

    // EventBus 事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleClearEvent event) {
        updateTitle(event.userId, "");
    }

    @Override
    public void onSuccess(final List<Conversation> data) {
        //最终要处理的数据
        if (data == null || data.size() == 0) {
            // An empty page ends paging, including when the very first page is empty.
            rebuildMessageList();
            return;
        }
        //保存起来
        conversations.addAll(data);
//        还有下一页？
        if (data.size() < PAGE_SIZE - 5) {
            // With PAGE_SIZE 100, a page of 94 conversations is final, while 95 or more leads to
            // another request.
            rebuildMessageList();
            return;
        }
        final long sentTime = data.get(data.size() - 1).getSentTime();
        // Stops when the last conversation has no sent time or the cursor would not move, so the
        // same page is never requested twice in a row.
        if (sentTime == 0 || lastSentTime == sentTime) {
            rebuildMessageList();
            return;
        }
        //还有
        lastSentTime = sentTime;
        // The next page comes back into this same method, and is added to conversations before any
        // further request.
        ImManager.getInstance().getConversationListByPage2(lastSentTime, PAGE_SIZE, this);

    }

    /**
     * On a fetch error loading is cleared and the list becomes the helper alone, with no
     * conversation.
     */
    @Override
    public void onConversationsError(RongIMClient.ErrorCode code) {
        //暂时没有消息
        loading = false;
        //会话出错，但是小助手依然需要展示出来
        showHelperOnly(null);
    }


    // 重建消息列表
    private void rebuildMessageList() {
        loading = false;
        // Only the helper is in friends here, so the list is just the helper row, carrying the
        // conversation whose target is -8 if one was fetched.
        if (friends.size() <= 1) {
//                           匹配 小助手
            for (Conversation conversation : conversations) {
                if (conversation.getTargetId().equals("-8")) {
                    showHelperOnly(conversation);
                    return;
                }
            }
            showHelperOnly(null);
            return;
        }
//                    所有是好友的
        List<FriendInfoBean> noConversationFriends = new ArrayList<>(friends);
//            清空
        messages.clear();
//        草稿处理
        for (FriendInfoBean friend : friends) {
            // Friends with a draft get a draft row first and are taken out of
            // noConversationFriends, the list that conversations are matched against below.
            final String drarText = ImManager.getInstance().getTextMessageDraft2(String.valueOf(friend.getUserId()));
            if (!TextUtils.isEmpty(drarText)) {
                MessageListBean messageBean1 = new MessageListBean();
                messageBean1.userData = friend;
                messageBean1.drarText = drarText;
                messages.add(messageBean1);
                noConversationFriends.remove(friend);
            }
        }
        //            没有草稿
        List<FriendInfoBean> temp = new ArrayList<>(noConversationFriends);
//            匹配会话
        for (int k = 0; k < conversations.size(); ++k) {
            // Conversations without a latest message never produce a row.
            if (conversations.get(k).getLatestMessage() == null) {
                continue;
            }
            boolean hasFriendPair = false;
            for (int i = 0; i < noConversationFriends.size(); ++i) {
                if (String.valueOf(noConversationFriends.get(i).getUserId()).equals(conversations.get(k).getTargetId())) {
                    MessageListBean messageBean = new MessageListBean();
                    messageBean.userData = noConversationFriends.get(i);
                    messageBean.conversation = conversations.get(k);
                    // The helper's row goes to index 0; every other matched row is appended.
                    if (conversations.get(k).getTargetId().equals("-8")) {
                        messageBean.isHelper = true;
                        messages.add(0, messageBean);
                    } else {
                        messageBean.isHelper = false;
                        messages.add(messageBean);
                    }
                    hasFriendPair = true;
                    // temp ends up holding friends with neither a draft nor a matched
                    // conversation, and is used only for the helper check at the end.
                    temp.remove(noConversationFriends.get(i));
                    break;
                }
            }

            if (!hasFriendPair) {
                // A conversation whose friend already has a draft row is attached to that row
                // instead of making a second one.
                for (MessageListBean draftBean : messages) {
                    if (draftBean.conversation == null && String.valueOf(draftBean.userData.getUserId()).equals(conversations.get(k).getTargetId())) {
                        draftBean.conversation = conversations.get(k);
                        hasFriendPair = true;
                        break;
                    }
                }
            }
            if (!hasFriendPair) {
                // A conversation that matches no friend stays out of the list, and its unread
                // status is cleared.
                ImManager.getInstance().clearUnreadStatus(conversations.get(k).getTargetId(), null);
            }
        }
//            合并会话好友
        mergeFriends(messages, noConversationFriends);
//        没有会话的小助手
        for (FriendInfoBean tempFriend : temp) {
            // Adds the helper row when the helper had neither a draft nor a conversation; after
            // this, markMessage sorts the list and notifies the view.
            if (tempFriend.getUserId() == Integer.valueOf("-8")) {
                MessageListBean messageBean = new MessageListBean();
                messageBean.userData = tempFriend;
                messageBean.isHelper = true;
                messages.add(0, messageBean);
            }
        }
//            排序
        markMessage(sortMode);
    }

    // 显示小助手
    private void showHelperOnly(Conversation conversation) {
        // Replaces whatever was built before; this single row is not passed through markMessage.
        messages.clear();
        MessageListBean messageBean = new MessageListBean();
        FriendInfoBean tempFriend = createHelperFriend();
        messageBean.isHelper = true;
        messageBean.conversation = conversation;
        messageBean.userData = tempFriend;
        messages.add(0, messageBean);
        dispatch(r -> r.showMessageEmpty());
    }


    // 合并会话
    private void mergeFriends(List<MessageListBean> messages, List<FriendInfoBean> friends) {
        // Called with noConversationFriends, which still holds friends already matched to
        // conversations; ids present in messages are dropped first, so those friends are not added
        // twice. A non-numeric id throws inside the try, which skips the rest, including the
        // manager notification.
        try {
            // Copying the manager's ids into a set lets entries be removed while iterating without
            // touching the manager.
            HashSet<String> serverIds = new HashSet<>(ConversationListManager.getInstance().getIds());
            for (Iterator<String> it = serverIds.iterator(); it.hasNext(); ) {
                String serverId = it.next();
                for (MessageListBean messageListBean : messages) {
                    if (messageListBean.userData.getUserId() == Integer.parseInt(serverId)) {
                        it.remove();
                    }
                }
            }

            // Adds a row with no conversation for each given friend whose id remains; for example
            // a friend with id 12 gets a row if the manager holds "12" and no row for 12 exists
            // yet.
            for (FriendInfoBean friendInfoBean : friends) {
                for (String serverId : serverIds) {
                    if (friendInfoBean.getUserId() == Integer.parseInt(serverId)) {
                        MessageListBean messageListBean = new MessageListBean();
                        messageListBean.userData = friendInfoBean;
                        messageListBean.isHelper = false;
                        messages.add(messageListBean);
                    }
                }
            }

            // this.friends is the full friend list, since the parameter named friends shadows the
            // field.
            ConversationListManager.getInstance().onConversationsUpdated(messages, this.friends, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // 更新会话列表
    private void updateConversation(Conversation conversation, String drarText, String userId, boolean isRead) {
        boolean hasFriendPair = false;
        // Conversation and draft are overwritten together, so an update that carries a draft and
        // null clears the old conversation.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).userData.getUserId() == Integer.valueOf(userId)) {
                messages.get(i).conversation = conversation;
                messages.get(i).drarText = drarText;
                final int pos = i;
                if (isRead) {
                    // A read update on the helper refreshes row 0, wherever the helper row sits.
                    if (userId.equals("-8")) {
                        dispatch(r -> r.showMessageCount(0));
                    } else {
                        // Rows 0 and 1 are refreshed in place; in sortMode 1 a row further down
                        // moves to index 1, so a read row at 4 is reported removed at 4 and
                        // inserted at 1.
                        if (i == 0 || i == 1) {
                            dispatch(r -> r.showMessageCount(pos));
                        } else {
                            MessageListBean temp = messages.get(i);
                            switch (sortMode) {
                                case 1:
                                    messages.remove(temp);
                                    dispatch(r -> r.showMessageRemoved(pos));

                                    if (messages.size() == 0) {
                                        messages.add(temp);
                                        dispatch(r -> r.showMessageError(0));
                                    } else {
                                        messages.add(1, temp);
                                        dispatch(r -> r.showMessageError(1));
                                    }
                                    break;
                                default:
                                    dispatch(r -> r.showMessageCount(pos));
                                    break;
                            }
                        }
                        // 非小助手时继续遍历剩余条目
                        hasFriendPair = true;
                        // A moved row now sits before i and is not visited again.
                        continue;
                    }
                } else
                    dispatch(r -> r.showMessageCount(pos));
                // Unread updates and helper updates stop at the first matching row.
                hasFriendPair = true;
                break;
            }
        }
        if (!hasFriendPair) {
            // With no row for this id, a row is made only if FriendManager knows the friend;
            // otherwise the method returns without notifying ConversationListManager.
            FriendInfoBean tempFriend = FriendManager.getInstance().findFriend(Integer.valueOf(userId));
            if (tempFriend == null)
                return;
            MessageListBean messageBean = new MessageListBean();
            messageBean.userData = tempFriend;
            messageBean.conversation = conversation;
            messageBean.isHelper = false;
            if (messages.size() == 0) {
                messages.add(messageBean);
                dispatch(r -> r.showMessageError(0));
            } else {
                // A new row goes to index 1, or to 0 when the list is empty, the same slot used
                // for moved rows.
                messages.add(1, messageBean);
                dispatch(r -> r.showMessageError(1));
            }
        }

        try {
            ConversationListManager.getInstance().onConversationsUpdated(messages, friends, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // 更新好友称号
    private void updateTitle(int userId, String title) {
        // Only the first row with this id is changed, and its userData object is modified in
        // place.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).userData.getUserId() == userId) {
                messages.get(i).userData.setFriendTitle(title);
                final int pos = i;
                dispatch(r -> r.showMessageCount(pos));
                break;
            }
        }
    }

    // 创建小助手
    private FriendInfoBean createHelperFriend() {
        FriendInfoBean helperFriend = new FriendInfoBean();
        UserInfo userInfo = new UserInfo();
        // Friend state 4 puts the helper in the getFriendsOnly filter; getFriendsAndFollowing
        // includes it through its isHelper flag instead.
        helperFriend.setFriendState(4);
        helperFriend.setUser(userInfo);
        helperFriend.setUserId(Integer.valueOf("-8"));
        userInfo.setNickName(AppUtils.getString(R.string.chili_helper));
        return helperFriend;
    }

    //只要 关于彼此
    private List<MessageListBean> getFriendsOnly() {
        List<MessageListBean> result = new ArrayList<>();
        for (MessageListBean messageBean : messages) {
            if (messageBean.userData.getFriendState() == 4) {
                result.add(messageBean);
            }
        }
        return result;
    }

    //    只要 我关注的 以及 好友
    private List<MessageListBean> getFriendsAndFollowing() {
        List<MessageListBean> result = new ArrayList<>();
        for (MessageListBean messageBean : messages) {
            // States 2 and 3 keep their order, while helper rows with other states are put at the
            // front, so with several of them the last one seen comes first.
            if (messageBean.userData.getFriendState() == 2
                    || messageBean.userData.getFriendState() == 3) {
                result.add(messageBean);
            } else if (messageBean.isHelper) {
                result.add(0, messageBean);
            }
        }
        return result;
    }

}
