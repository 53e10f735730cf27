package app.event;

public class RoomRankingClickEvent {
}
