package app.util;

/** Alerts for messages that arrive while the app is in the foreground. */
public class NotificationHelper {

    public static final int TYPE_SYSTEM = 1;

    private static NotificationHelper instance;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public void playSound(int type) {
        if (type == TYPE_SYSTEM) {
            SoundPlayer.getInstance().play(SoundPlayer.SOUND_MESSAGE);
        }
    }
}
