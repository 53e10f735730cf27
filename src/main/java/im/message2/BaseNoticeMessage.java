/*
 * Adds no fields or parsing and only passes the data string to UserInfoMessage.
 */
package im.message2;

import im.message.UserInfoMessage;

public class BaseNoticeMessage extends UserInfoMessage {

    public BaseNoticeMessage(String data) {
        super(data);
    }
}
