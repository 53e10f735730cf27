/*
 * Holds one message-list row (friend data, its Rong conversation, a helper flag and draft text)
 * plus three comparators for sorting the list. Each comparator puts helper rows first, then orders
 * the other rows newest or highest first by its own key.
 */
package com.telvavan.renvalor.chat.bean;

import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import io.rong.imlib.model.Conversation;

import java.util.Comparator;

public class MessageListBean {

    public FriendInfoBean userData;

    public Conversation conversation;

    public boolean isHelper = false;

    public String drarText;

    /**
     * Orders by friend integral, highest first. userData and its integral must be non-null. Helper
     * rows sort before all other rows.
     */
    public static class CompareByCp implements Comparator<MessageListBean> {

        @Override
        public int compare(MessageListBean user1, MessageListBean user2) {
            if (user2.isHelper || user1.isHelper) {
                return Boolean.compare(user2.isHelper, user1.isHelper);
            }
            return user2.userData.getFriendIntegral().compareTo(user1.userData.getFriendIntegral());
        }
    }

    /**
     * Orders by the friend's last active time, most recent first; userData, its user and that time
     * must be non-null.
     */
    public static class CompareByActiveTime implements Comparator<MessageListBean> {

        @Override
        public int compare(MessageListBean user1, MessageListBean user2) {
            // Boolean.compare(user2, user1) is negative when only user1 is a helper, which puts it
            // first; two helpers compare equal.
            if (user2.isHelper || user1.isHelper) {
                return Boolean.compare(user2.isHelper, user1.isHelper);
            }
            return user2.userData.getUser().getLastActiveTime().compareTo(user1.userData.getUser().getLastActiveTime());
        }
    }


    public static class CompareByLastMessageTime implements Comparator<MessageListBean> {

        @Override
        public int compare(MessageListBean user1, MessageListBean user2) {
            if (user2.isHelper || user1.isHelper) {
                return Boolean.compare(user2.isHelper, user1.isHelper);
            }
            // Rows without a conversation go after those with one. The rest are ordered by
            // received time, newest first. Example: times 200 and 100 compare so that 200 comes
            // first.
            if (user1.conversation == null && user2.conversation == null) {
                return 0;
            }
            if (user1.conversation == null) {
                return 1;
            } else if (user2.conversation == null) {
                return -1;
            }
            return Long.compare(user2.conversation.getReceivedTime(), user1.conversation.getReceivedTime());
        }
    }
}
