package app.event;

import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

public class RoomInfoChangedEvent {
    public UserInfo userInfo;
    public RoomInfo roomInfo;

    public RoomInfoChangedEvent(UserInfo userInfo, RoomInfo roomInfo) {
        this.userInfo = userInfo;
        this.roomInfo = roomInfo;
    }
}
