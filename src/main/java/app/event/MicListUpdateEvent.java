package app.event;

import im.message2.RoomMicMessage;
import java.util.List;

public class MicListUpdateEvent {
    public List<RoomMicMessage.MicrophoneUser> users;

    public MicListUpdateEvent(List<RoomMicMessage.MicrophoneUser> users) {
        this.users = users;
    }
}
