/*
 * Adds no fields or parsing and only passes the data string to UserInfoMessage.
 */
package im.message2;

import im.message.UserInfoMessage;

public class EmptyNoticeMessage extends UserInfoMessage {

    public EmptyNoticeMessage(String data) {
        super(data);
    }
}
