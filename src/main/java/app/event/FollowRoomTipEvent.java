/*
 * Holds a tip type, which the subclass FollowTimerEvent sets from what.
 */
package app.event;

public class FollowRoomTipEvent {
    public int type;
}
