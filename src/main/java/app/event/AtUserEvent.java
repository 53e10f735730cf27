/*
 * Carries one UserInfo; with no constructor, the poster assigns user directly.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class AtUserEvent {
    public UserInfo user;
}
