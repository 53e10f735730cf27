/*
 * Holds one receiver UserInfo, assigned directly because there is no constructor.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class ReceiverSelectedEvent {
    public UserInfo receiver;
}
