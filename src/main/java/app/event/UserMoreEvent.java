package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

/** The user card's more button; the more menu opens on it as on UserSelectedEvent. */
public class UserMoreEvent extends UserSelectedEvent {

    public UserMoreEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
