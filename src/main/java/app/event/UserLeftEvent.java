/*
 * Event with a single public UserInfo field, a, assigned directly.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserLeftEvent {
    public UserInfo a;
}
