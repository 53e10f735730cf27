/*
 * Event carrying one user for the card; UserClickEvent extends it.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserCardEvent {
    public UserInfo userInfo;
}
