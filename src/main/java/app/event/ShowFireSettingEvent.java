/*
 * Marker event with no fields; its type alone asks for the fire setting.
 */
package app.event;

public class ShowFireSettingEvent {
}
