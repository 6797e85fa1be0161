package com.vellara.android;

/**
 * Posted by AppContext.scheduleStop: when it runs, the app counts as stopped.
 */
public class TimeoutTask implements Runnable {

    private final AppContext appContext;

    public TimeoutTask(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        appContext.stopped = true;
        appContext.stopScheduled = false;
    }
}
