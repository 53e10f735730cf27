/*
 * Event telling, through one flag, whether a newer version exists.
 */
package app.event;

public class UpgradeEvent {
    public boolean hasNewVersion;

    public UpgradeEvent(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }
}
