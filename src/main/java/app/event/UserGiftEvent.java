/*
 * Event carrying one UserInfo for a gift action, set at construction.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserGiftEvent {
    public UserInfo userInfo;

    public UserGiftEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
