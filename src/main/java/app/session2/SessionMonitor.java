/*
 * Extends BaseMonitor so that construction also runs Initializer.init and starts a periodic
 * session check. Every dispatch to the parent is wrapped in a Runnable and handed to
 * Initializer.post. The checks run on a static single-thread executor that calls checker.check()
 * once every interval of unit, with the first call one interval after scheduling.
 */
package app.session2;

import analytics.ActionEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.util.Logger;

import monitor.BaseMonitor;
import monitor.SessionChecker;

import startup.Initializer;

public class SessionMonitor extends BaseMonitor {

    public static ScheduledExecutorService scheduler;

    public static final String TAG = "a";

    public SessionMonitor(final Builder builder) {
        super(builder);
        Initializer.init(context);
        startSessionChecks();
    }

    @Override
    public void dispatch(final ActionEvent event, final boolean stable) {
        Initializer.post(() -> SessionMonitor.super.dispatch(event, stable));
    }

    /**
     * Because scheduler is static and never cleared here, only the first instance built while
     * resumed is true starts checks. Later instances, and any built while resumed is false, start
     * none.
     */
    public void startSessionChecks() {
        if (scheduler == null && resumed) {
            Logger.info(TAG, "Session checking has been resumed.");
            final SessionChecker checker = this.checker;
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            checker.check();
                        }
                    }, interval, interval, unit);
        }
    }
}
