/*
 * Event carrying a selected user; UserActionEvent extends it and fills the field.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserSelectEvent {
    public UserInfo userInfo;
}
