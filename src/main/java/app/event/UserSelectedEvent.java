/*
 * Event carrying a selected user; UserMoreEvent extends it and fills the field.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserSelectedEvent {
    public UserInfo userInfo;
}
