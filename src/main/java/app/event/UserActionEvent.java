package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

/** The more menu's kick entry; the kick menu opens on it as on UserSelectEvent. */
public class UserActionEvent extends UserSelectEvent {

    public UserActionEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
