/*
 * Fieldless marker event; nothing is carried beyond its type.
 */
package app.event;

public class HealthyModelEvent {
}
