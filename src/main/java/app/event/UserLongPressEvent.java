package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

/** Posted by RoomMessageListSlice (long press on a sender avatar); RoomSendMessageSlice hears it as AtUserEvent. */
public class UserLongPressEvent extends AtUserEvent {

    public UserLongPressEvent(UserInfo userInfo) {
        user = userInfo;
    }
}
