package events;

import app.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the open manager screens that the room's manager list changed.
 */
public class ManagerChangeNotifier {

    public static void notifyChanged() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
