/*
 * Event carrying the user who starts a topic, set at construction.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class TopicStartEvent {
    public UserInfo userInfo;

    public TopicStartEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
