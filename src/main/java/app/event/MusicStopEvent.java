package app.event;

public class MusicStopEvent {
}
