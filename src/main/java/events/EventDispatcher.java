package events;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for posting app events; events go through the default EventBus, so @Subscribe
 * handlers of registered screens receive them.
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
