/*
 * Lazily starts a single background HandlerThread whose handler, on any message it receives, calls
 * FriendApi.pullStationMessages on that thread. trigger starts the thread if needed, drops
 * anything still queued and sends one message, so a pull runs soon. cancel only drops queued
 * messages and never starts the thread.
 */
package app.social;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import api.request.FriendApi;

public class BackgroundWorker {

    /**
     * 1000 * 60 * 2 = 120000 ms, two minutes.
     */
    public static int DEFAULT_DELAY = 1000 * 60 * 2;

    public static WorkerThread worker;

    /**
     * The thread is created, started and given its handler inside the class lock, so concurrent
     * first callers share one thread.
     */
    public static WorkerThread getWorker() {
        if (worker == null) {
            synchronized (BackgroundWorker.class) {
                if (worker == null) {
                    worker = new WorkerThread("");
                    worker.start();
                    // The handler is built after start() because HandlerThread.getLooper() waits
                    // until the started thread has prepared its looper; before start() it returns
                    // null.
                    worker.setHandler(new WorkerThread.WorkerHandler(worker.getLooper()));
                }
            }
        }
        return worker;
    }

    public static void trigger() {
        getWorker();
        // getWorker has just assigned worker, so this check only guards the call shape.
        if (worker != null) worker.triggerNow();
    }

    public static void cancel() {
        if (worker != null) worker.cancelPending();
    }

    public static class WorkerThread extends HandlerThread {
        public WorkerHandler handler;

        public WorkerThread(String name) {
            super(name);
        }

        public void setHandler(WorkerHandler handler) {
            this.handler = handler;
        }

        public void cancelPending() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        public void triggerNow() {
            if (handler != null) {
                // Clearing first collapses repeated triggers into one queued pull instead of a
                // backlog.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(0);
            }
        }

        public static class WorkerHandler extends Handler {

            public Runnable task = new Runnable() {
                @Override
                public void run() {
                    FriendApi.pullStationMessages();
                }
            };

            public WorkerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                // The message contents are ignored; each message runs the same pull on the worker
                // thread.
                task.run();
            }
        }
    }
}
