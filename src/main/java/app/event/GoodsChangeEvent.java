/*
 * Fieldless marker event; listeners react to receiving it.
 */
package app.event;

public class GoodsChangeEvent {
}
