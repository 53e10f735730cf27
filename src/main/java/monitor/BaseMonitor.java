/*
 * A monitor is built from a Builder whose public fields are copied once into final fields, except
 * resumed, which stays mutable. dispatch only logs the event's parameters.
 */
package monitor;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import analytics.ActionEvent;
import app.util.Logger;

/**
 * Base of the analytics monitors: holds the settings from its Builder and dispatches events.
 */
public class BaseMonitor {

    public final Context context;
    public final SessionChecker checker;
    public final long interval;
    public final TimeUnit unit;
    public boolean resumed;

    public BaseMonitor(Builder builder) {
        this.context = builder.context;
        this.checker = builder.checker;
        this.interval = builder.interval;
        this.unit = builder.unit;
        this.resumed = builder.resumed;
    }

    /**
     * Logs the event's parameter values, adding " stable" when stable is true.
     */
    public void dispatch(ActionEvent event, boolean stable) {
        Logger.logObject("BaseMonitor", event.toParams().values + (stable ? " stable" : ""));
    }

    public static class Builder {
        public Context context;
        public SessionChecker checker;
        public long interval;
        /**
         * unit defaults to seconds, so an interval set without a unit is counted in seconds.
         */
        public TimeUnit unit = TimeUnit.SECONDS;
        public boolean resumed;
    }
}
