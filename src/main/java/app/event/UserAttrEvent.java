/*
 * Event carrying one UserInfo for an attribute notice, set at construction.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserAttrEvent {
    public UserInfo userInfo;

    public UserAttrEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
