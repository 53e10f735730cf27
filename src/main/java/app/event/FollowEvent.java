/*
 * Holds an int type and a UserInfo, both assigned directly by posters.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class FollowEvent {
    public int type;
    public UserInfo user;
}
