// Stand-in for the RongCloud IM client library (io.rong.imlib, IM server + native, not served): thrown when a registered message type has no
// MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
