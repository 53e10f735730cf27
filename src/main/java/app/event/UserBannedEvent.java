/*
 * Event carrying the banned user's UserInfo, set at construction.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserBannedEvent {
    public UserInfo userInfo;

    public UserBannedEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
