package app.roll;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted after a roll-machine draw changed the user's goods; the package lists reload on it.
 */
public class RollRecordManager {

    public static void refresh() {
        EventBus.getDefault().post(new RollRecordManager());
    }
}
