package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

/** Posted on a long press of an online-list or seat avatar; RoomSendMessageSlice hears it as AtUserEvent. */
public class UserLongClickEvent extends AtUserEvent {

    public UserLongClickEvent(UserInfo userInfo) {
        user = userInfo;
    }
}
