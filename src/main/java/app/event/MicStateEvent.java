package app.event;

import app.util.JsonUtils;

import com.telvavan.renvalor.lantaren.bean.MicInfo;

/**
 * State of one mic seat: built from a seat the room already holds, or from the JSON of a mic state
 * notice (system command 50001).
 */
public class MicStateEvent {

    public MicInfo micInfo;

    public MicStateEvent(MicInfo micInfo) {
        this.micInfo = micInfo;
    }

    public MicStateEvent(String jsonStr) {
        this.micInfo = JsonUtils.fromJson(jsonStr, MicInfo.class);
    }
}
