package message;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * sender queued the topic talkId in the room.
 */
public class TopicAddMessage {

    public UserInfo sender;
    public int talkId;
}
