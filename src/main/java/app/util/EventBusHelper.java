/*
 * Guards registration on the default EventBus, so registering an object that is already
 * registered, or unregistering one that is not, does nothing.
 */
package app.util;

public class EventBusHelper {

    public static void register(Object object) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(object)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(object);
        }
    }

    public static void unregister(Object object) {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(object)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(object);
        }
    }
}
