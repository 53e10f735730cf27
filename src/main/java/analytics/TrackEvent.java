/*
 * Base for tracked events. Its Builder stamps each new builder with the current time in
 * milliseconds and a generated id, and the TrackEvent constructor checks those values and keeps
 * them along with the builder's event list. Subclasses add their own fields and call putFields to
 * write the id and timestamp into their parameter map.
 */
package analytics;

import eventlog.EventParams;
import eventlog.EventRecord;

import app.util.IdGenerator;
import app.util.Preconditions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TrackEvent {

    public final List<EventRecord> events;
    public final long timestamp;
    public final String eventId;

    public List<EventRecord> getEvents() {
        // Returns a copy, so callers can't change the stored list through the result.
        return new ArrayList<EventRecord>(events);
    }

    public EventParams putFields(EventParams params) {
        params.put("ei", getEventId());
        // Written as a decimal string of milliseconds; for example, 1500 becomes "1500".
        params.put("ts", Long.toString(getTimestamp()));
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventId() {
        return eventId;
    }

    public TrackEvent(Builder<?> builder) {
        Preconditions.checkNotNull(Builder.getEvents(builder));
        Preconditions.checkNotNull(Builder.getEventId(builder));
        Preconditions.checkArgument(!Builder.getEventId(builder).isEmpty(), "eventId cannot be empty");

        // Keeps the builder's own list, not a copy.
        events = Builder.getEvents(builder);
        timestamp = Builder.getTimestamp(builder);
        eventId = Builder.getEventId(builder);
    }

    public static abstract class Builder<T extends Builder<T>> {
        public List<EventRecord> events;
        public long timestamp;
        public String eventId;

        public abstract T self();

        public Builder() {
            this.events = new LinkedList<EventRecord>();
            this.timestamp = System.currentTimeMillis();
            this.eventId = IdGenerator.generateId();
        }

        public static List getEvents(Builder<?> builder) {
            return builder.events;
        }

        public static String getEventId(Builder<?> builder) {
            return builder.eventId;
        }

        public static long getTimestamp(Builder<?> builder) {
            return builder.timestamp;
        }

        /**
         * Replaces the creation time that the Builder constructor stamped.
         */
        public T setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return self();
        }

    }

}
