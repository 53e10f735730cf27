package conversation;

import app.event.ConversationRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the welcome tip inserted for a newly registered user by refreshing the conversation list.
 */
public class RegisterTipHelper {

    public static void show() {
        EventBus.getDefault().post(new ConversationRefreshEvent());
    }
}
