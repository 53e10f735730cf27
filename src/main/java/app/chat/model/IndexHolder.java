package app.chat.model;

import app.event.MessageIllegalEvent;

/**
 * Mutable index box; the stored value is never bounds-checked here.
 * Posted by SystemMessageHandler (302, picture refused); ChatActivity hears it as MessageIllegalEvent.
 */
public class IndexHolder extends MessageIllegalEvent {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
        messageId = index;
    }
}
