package app.event;

/** The top bar's ranking entry; the ranking panel loads and opens on it (it subscribes to RoomJoinedEvent). */
public class RoomRankingClickEvent extends RoomJoinedEvent {
}
