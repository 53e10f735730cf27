/*
 * Adds no fields or parsing and only passes the data string to UserInfoMessage.
 */
package im.message2;

import im.message.UserInfoMessage;

public class BaseSignalMessage extends UserInfoMessage {

    public BaseSignalMessage(String data) {
        super(data);
    }
}
