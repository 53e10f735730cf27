/*
 * Holds the fields of a lucky-gift notice; with no constructor, posters assign each field
 * directly.
 */
package app.event;

import com.telvavan.renvalor.login.bean.UserInfo;

public class LuckyGiftEvent {
    public int notifyType;
    public UserInfo user;
    public String content;
    public int giftNum;
    public int level;
    public int multiple;
}
