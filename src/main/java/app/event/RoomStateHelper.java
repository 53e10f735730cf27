package app.event;

import app.social.GiftRecordManager;

/**
 * Drops the state kept for the previous room before another room is opened.
 */
public class RoomStateHelper {

    public static void clearState() {
        GiftRecordManager.getInstance().clear();
    }
}
