package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserClickEvent {
    public UserInfo userInfo;

    public UserClickEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
