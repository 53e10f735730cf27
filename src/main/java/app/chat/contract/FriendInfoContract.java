/*
 * Loads a friend's title and remarks. The presenter reuses ChatSettingContract's loadFriendInfo,
 * the model fetches a FriendInfoBean by friend id, and the view shows the two texts.
 */
package app.chat.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

public interface FriendInfoContract {
    interface Model {
        void fetchFriendInfo(int friendId, ApiObserver<FriendInfoBean> callback);
    }

    interface Presenter extends ChatSettingContract.Presenter {
        @Override
        void loadFriendInfo(int friendId);
    }

    interface View extends BaseView {
        void showFriendTitle(String title);

        void showRemarks(String remarks);
    }
}
