package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserLongClickEvent {
    public UserInfo userInfo;

    public UserLongClickEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
