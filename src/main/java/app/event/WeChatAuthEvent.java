/*
 * WeChat authorization result: a success flag and the returned code string.
 */
package app.event;

public class WeChatAuthEvent {
    public boolean success;
    public String code;
}
