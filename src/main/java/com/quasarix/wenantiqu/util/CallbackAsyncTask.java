package com.quasarix.wenantiqu.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs run() on a worker thread, then OnPostExecute() on the main thread.
 */
public abstract class CallbackAsyncTask {
    /** The work; runs on a worker thread. */
    public abstract void run();

    /** Runs on the main thread once run() has returned (also when it threw). */
    public abstract void OnPostExecute();

    /** Starts the task; returns at once. */
    public CallbackAsyncTask execute() {
        // Bound to the main looper, so OnPostExecute runs on the main thread whichever thread
        // called execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                run();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the main thread hears back even when run() threw.
                mainHandler.post(this::OnPostExecute);
            }
        }, "CallbackAsyncTask").start();
        return this;
    }
}
