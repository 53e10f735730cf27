package message;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Room settings changed by sender; settings maps a setting id (e.g. "62" topics shown) to its new
 * value as text.
 */
public class RoomSettingsMessage {

    public UserInfo sender;
    public Map<String, String> settings = new HashMap<>();
}
