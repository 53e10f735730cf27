package app.event;

public class MicRestartEvent {
}
