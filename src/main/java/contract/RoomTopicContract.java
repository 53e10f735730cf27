package contract;

import app.mvp.BaseView;

import callback.ApiCallback;

import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

/**
 * The room's topic queue: list, select, switch to the next, enable or close.
 */
public interface RoomTopicContract {
    interface Model {
        void getTopicList(int roomId, int roomType, ApiCallback<List<RoomSelectTopicBean>> callback);

        void switchTopic(int roomId, int roomType, int talkId, ApiCallback callback);

        void setTopicEnabled(int roomId, int roomType, boolean enabled, ApiCallback callback);

        void selectTopic(int roomId, int roomType, int talkId, ApiCallback callback);
    }

    interface Presenter {
        void loadTopicList();

        void nextTopic();

        void closeTopic();

        void selectTopic(int talkId);
    }

    interface View extends BaseView {
        void onTopicListChanged(List<RoomSelectTopicBean> topicList);

        void onTopicListLoaded(List<RoomSelectTopicBean> topicList);

        void onTopicListLoadFailed();

        void onNextTopicSuccess();

        void onNextTopicFailed();

        void onCloseTopicSuccess();

        void onCloseTopicFailed();

        void onSelectTopicSuccess(int talkId);

        void onSelectTopicFailed(int talkId);

        void onTopicStarted(UserInfo info);
    }
}
