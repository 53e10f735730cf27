/*
 * Vibrates the device for the given number of milliseconds through a lazily created singleton. It
 * does nothing when the vibrator service is missing or the hardware has no vibrator.
 */
package app.util;

import android.content.Context;
import android.os.Vibrator;

import com.telvavan.renvalor.base.application.App;

public class VibratorHelper {

    private static VibratorHelper instance;

    public static synchronized VibratorHelper getInstance() {
        if (instance == null) {
            instance = new VibratorHelper();
        }
        return instance;
    }

    public void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) App.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
