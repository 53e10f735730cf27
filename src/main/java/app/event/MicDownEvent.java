package app.event;

public class MicDownEvent {
}
