package app.event;

public class MessageAddEvent {
}
