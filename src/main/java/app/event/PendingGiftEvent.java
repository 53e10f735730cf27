package app.event;

public class PendingGiftEvent {
}
