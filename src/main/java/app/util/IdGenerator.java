package app.util;

import java.util.UUID;

/**
 * Unique ids for analytics events.
 */
public class IdGenerator {

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
