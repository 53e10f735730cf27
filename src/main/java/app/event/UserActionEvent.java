package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserActionEvent {
    public UserInfo userInfo;

    public UserActionEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
