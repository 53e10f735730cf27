package renvalor.login;

/**
 * Third-party login choices offered on the one-click login page (layout B): AliAuthManager hands
 * the tap on QQ or WeChat back to the login screen through this listener.
 */
public interface LoginListener {

    void loginByQq();

    void loginByWechat();
}
