/*
 * Same shape as FriendRelationEvent: two user ids, each assigned directly.
 */
package app.event;

public class FriendRemovedEvent {
    public int firstUserId;
    public int secondUserId;
}
