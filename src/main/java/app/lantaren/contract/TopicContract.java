/*
 * A view for topic lists, the selected index and list, saves, the owner, a count and empty, error
 * and loading states. Four operations load, submit, toggle and delete topics, each through an
 * ApiObserver. Pick callbacks cover start, cancel, end and selection.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;

import java.util.List;

/** 话题接口 */
public interface TopicContract {

    interface TopicView extends BaseView {
        void showTopics(List<RoomSelectTopicBean> list);
        void showTopicIndex(int index);
        void showSaved();
        void showSelected(List<RoomSelectTopicBean> list);
        void showOwner(UserInfo user);
        void showTopicCount(int count);
        void showEmpty();
        void showError();
        void hideEmpty();
        void showLoading();
    }

    interface TopicOps {
        /**
         * Only this load types its observer; the three write operations use raw observers.
         */
        void loadTopics(int seatNo, int operateType, ApiObserver<List<RoomSelectTopicBean>> callback);
        void submitTopic(int seatNo, int operateType, int content, ApiObserver callback);
        void toggleTopic(int seatNo, int operateType, boolean selected, ApiObserver callback);
        void deleteTopic(int roomId, int topicType, int sort, ApiObserver callback);
    }

    /** 话题接口 */
    interface TopicCallback {
        void onPickStart();

        void onPickCancel();

        void onPickEnd();

        void onPickSelect(int index);
    }
}
