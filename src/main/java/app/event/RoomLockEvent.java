/*
 * Event pairing a user with an integer room lock state, both set by the constructor.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class RoomLockEvent {
    public UserInfo userInfo;
    public int lockState;

    public RoomLockEvent(UserInfo userInfo, int lockState) {
        this.userInfo = userInfo;
        this.lockState = lockState;
    }
}
