package message;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * sender switched the room to the topic talkId named talkName.
 */
public class TopicSwitchMessage {

    public UserInfo sender;
    public int talkId;
    public String talkName;
}
