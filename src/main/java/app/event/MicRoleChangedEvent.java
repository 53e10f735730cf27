/*
 * Carries an updateType, which is passed to its only constructor.
 */
package app.event;

public class MicRoleChangedEvent {
    public int updateType;

    public MicRoleChangedEvent(int updateType) {
        this.updateType = updateType;
    }
}
