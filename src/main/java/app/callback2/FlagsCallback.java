/*
 * Listener told the open state of both sides in one call.
 */
package app.callback2;

public interface FlagsCallback {
    void onFlagsChanged(boolean leftOrBottomOpen, boolean rightOrTopOpen);
}
