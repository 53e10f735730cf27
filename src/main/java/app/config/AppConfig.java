package app.config;

import java.nio.charset.StandardCharsets;

/**
 * App id and sign key of the voice engine account (RoomController hands them to
 * CylaRaManager.initialize). They are not kept in the sources: they come from the system
 * properties renvalor.rtcAppId and renvalor.rtcAppSign, like the base URL in HttpManager.
 */
public class AppConfig {

    public static final Long PROJECT_ID = Long.getLong("renvalor.rtcAppId", 0L);

    public static final byte[] SIGNATURE_BYTES = System.getProperty("renvalor.rtcAppSign", "").getBytes(StandardCharsets.UTF_8);
}
