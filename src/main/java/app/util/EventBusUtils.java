package app.util;

/**
 * Registers a subscriber with the default EventBus, as EventBusHelper does.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBusHelper.register(subscriber);
    }
}
