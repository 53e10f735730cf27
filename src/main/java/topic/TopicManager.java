package topic;

import app.config2.StaticResourceManager;

import com.telvavan.renvalor.common.bean.TopicItemBean;

/**
 * Looks topics up in the cached static resources.
 */
public class TopicManager {

    public static TopicManager instance;

    public static TopicManager instance() {
        if (instance == null) {
            instance = new TopicManager();
        }
        return instance;
    }

    /**
     * Null when no cached topic has this talk id.
     */
    public TopicItemBean.TopicBean getTopic(int talkId) {
        return StaticResourceManager.getInstance().getTopicTalkById(talkId);
    }
}
