/*
 * Carries the UserInfo given to its constructor to the gift panel's listeners.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class GiftPanelEvent {
    public UserInfo userInfo;

    public GiftPanelEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
