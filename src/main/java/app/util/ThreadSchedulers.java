package app.util;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler for fire-and-forget requests that nobody observes on the main thread.
 */
public class ThreadSchedulers {

    public static Scheduler background() {
        return Schedulers.io();
    }
}
