package app.event;

public class AuthEvent {
    public boolean success;
    public String code;

    public AuthEvent(boolean success, String code) {
        this.success = success;
        this.code = code;
    }
}
