package eventlog;

/**
 * One entry of a TrackEvent's event list.
 */
public class EventRecord {
}
