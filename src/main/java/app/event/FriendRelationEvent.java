/*
 * Holds two user ids, firstUserId and secondUserId, set directly by posters.
 */
package app.event;

public class FriendRelationEvent {
    public int firstUserId;
    public int secondUserId;
}
