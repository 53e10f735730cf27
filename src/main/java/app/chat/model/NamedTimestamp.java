/*
 * Pairs a String name with a long time; no unit or range is enforced.
 */
package app.chat.model;

public class NamedTimestamp {
    public String name;
    public long time;

    public NamedTimestamp(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
