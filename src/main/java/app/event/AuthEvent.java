package app.event;

/**
 * The WeChat auth answer WXEntryActivity posts; LoginPresenter receives it as a WeChatAuthEvent.
 */
public class AuthEvent extends WeChatAuthEvent {

    public AuthEvent(boolean success, String code) {
        this.success = success;
        this.code = code;
    }
}
