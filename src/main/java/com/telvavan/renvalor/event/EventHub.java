package com.telvavan.renvalor.event;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide event hub for the third-party login and share results (LoginEvent, QqLoginEvent,
 * ShareEvent); posts go to the default EventBus, where the login and share screens subscribe.
 */
public class EventHub {

    private static final EventHub instance = new EventHub();

    public static EventHub getDefault() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
