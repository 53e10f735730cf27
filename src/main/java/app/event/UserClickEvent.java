package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

/** A tap on a user in the room (a seat, the online list); the user card opens on it as on UserCardEvent. */
public class UserClickEvent extends UserCardEvent {

    public UserClickEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
