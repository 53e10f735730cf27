package app.chat3;

/**
 * The chat-history model of ChatHistoryPresenter: the ChatApi-backed ChatHistoryImpl.
 */
public class ChatHistoryModelImpl extends ChatHistoryImpl {
}
