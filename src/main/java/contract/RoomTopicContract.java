package contract;

import callback.ApiCallback;

import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;

import java.util.List;

/**
 * The room's topic queue: list, select, switch to the next, enable or close. The screens are
 * app.lantaren.contract.TopicContract.TopicView.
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
}
