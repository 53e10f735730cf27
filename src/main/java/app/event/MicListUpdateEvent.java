package app.event;

import im.message2.RoomMicMessage;
import java.util.List;

/** The seats' names and pictures changed (command 22): the seats are drawn again, as on RefreshMicsEvent. */
public class MicListUpdateEvent extends RefreshMicsEvent {
    public List<RoomMicMessage.MicrophoneUser> users;

    public MicListUpdateEvent(List<RoomMicMessage.MicrophoneUser> users) {
        this.users = users;
    }
}
