/*
 * Room match result: a success flag, room id and type, and a request tag.
 */
package app.event;

public class RoomMatchEvent {
    public boolean success;
    public int roomId;
    public int roomType;
    public String requestTag;
}
