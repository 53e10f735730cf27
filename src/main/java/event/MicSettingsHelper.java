package event;

import com.telvavan.renvalor.lantaren.bean.MicInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Request to go up on the seat of info; the mics slice takes it and asks for the microphone.
 */
public class MicSettingsHelper {

    public MicInfo info;

    public MicSettingsHelper(MicInfo info) {
        this.info = info;
    }

    public static void handleMic(MicInfo info) {
        EventBus.getDefault().post(new MicSettingsHelper(info));
    }
}
