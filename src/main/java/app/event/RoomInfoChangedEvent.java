package app.event;

import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

/** Posted after the owner saves the room's settings (RoomSettingPresenter); the room's bars hear it as a RoomInfoRefreshEvent. */
public class RoomInfoChangedEvent extends RoomInfoRefreshEvent {

    public RoomInfoChangedEvent(UserInfo userInfo, RoomInfo roomInfo) {
        super(userInfo, roomInfo);
    }
}
