package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserMoreEvent {
    public UserInfo userInfo;

    public UserMoreEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
