/*
 * Event carrying the joining user in field user, assigned directly.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserJoinEvent {
    public UserInfo user;
}
