/*
 * Plays the device's default notification sound for SOUND_MESSAGE through a lazily created
 * singleton; any other sound code does nothing.
 */
package app.util;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.telvavan.renvalor.base.application.App;

/** Plays the alert sounds of incoming messages (the device's notification sound). */
public class SoundPlayer {

    public static final int SOUND_MESSAGE = 1;

    private static SoundPlayer instance;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(int sound) {
        if (sound == SOUND_MESSAGE) {
            Ringtone ringtone = RingtoneManager.getRingtone(App.appContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // getRingtone may return null, and in that case nothing plays.
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
