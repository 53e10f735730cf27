/*
 * Unlike the other contracts here, its model takes no ApiObserver: it counts, removes and marks
 * messages by position, returns message lists, and takes read flags and a friend list, while the
 * view reports empty, error, count and removal.
 */
package app.contract;

import com.telvavan.renvalor.chat.bean.MessageListBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import java.util.List;

import app.mvp.BaseView;

public interface MessageContract {
    interface MessageModel {
        int getMessageCount();
        void removeMessage(int position);
        void markMessage(int position);
        List<MessageListBean> getMessages(int position);
        void setMessageRead(String tag, boolean value);
        void setFriendList(List<FriendInfoBean> friendInfoList);
    }

    interface MessageView extends BaseView {
        void showMessageEmpty();
        void showMessageError(int status);
        void showMessageCount(int size);
        void showMessageRemoved(int size);
    }
}
