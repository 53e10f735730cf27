/*
 * Holds micId and speaking, which the two-argument constructor of MicMuteEvent fills.
 */
package app.event;

public class MicSpeakingEvent {
    public int micId;
    public boolean speaking;
}
