package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserLongPressEvent {
    public UserInfo userInfo;

    public UserLongPressEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
