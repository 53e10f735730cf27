package app.util;

import android.content.Context;
import android.media.AudioManager;

import com.telvavan.renvalor.base.application.App;

/** Short UI sounds; SOUND_SELECT is the tick when a new item snaps to the centre of a list. */
public class SoundManager {

    public static final int SOUND_SELECT = 1;

    private static SoundManager instance;

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public void play(int sound) {
        if (sound == SOUND_SELECT) {
            AudioManager audioManager = (AudioManager) App.appContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
