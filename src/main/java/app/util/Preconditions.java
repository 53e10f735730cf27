/*
 * Guards that throw at once on bad input: checkNotNull hands its argument back so it can be used
 * inline, and checkArgument throws IllegalArgumentException carrying the given message.
 */
package app.util;

/**
 * Argument checks for the analytics builders.
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
