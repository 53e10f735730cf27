package app.util;

import app.social.AnalyticsTracker;

/**
 * Counts user actions as analytics events (sent through AnalyticsTracker).
 */
public class ActionTracker {

    /** A tap on the CP button of the find-CP page, counted before any check on it. */
    public static final String EVENT_CP_CLICK = "home_cp_click";

    public static ActionTracker INSTANCE;

    public static ActionTracker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ActionTracker();
        }
        return INSTANCE;
    }

    public void track(String event) {
        AnalyticsTracker.getInstance().trackEvent(event);
    }
}
