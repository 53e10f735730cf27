/*
 * Holds a list of RoomMicMessage.MicrophoneUser entries, assigned directly by posters.
 */
package app.event;

import im.message2.RoomMicMessage;
import java.util.List;

public class MicUsersEvent {
    public List<RoomMicMessage.MicrophoneUser> users;
}
