/*
 * Fieldless marker event; its arrival is the whole signal.
 */
package app.event;

public class LoginSuccessEvent {
}
