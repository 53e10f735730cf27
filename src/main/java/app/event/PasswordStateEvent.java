/*
 * Pairs a user with a password state; the state is a boxed Integer, so it can be null.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class PasswordStateEvent {
    public UserInfo userInfo;
    public Integer passwordState;

    public PasswordStateEvent(UserInfo userInfo, Integer passwordState) {
        this.userInfo = userInfo;
        this.passwordState = passwordState;
    }
}
