package app.event;

public class MusicQueueEvent {
}
