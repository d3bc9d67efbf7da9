/*
 * Adapts a ScheduledWork.Job to Runnable, so running it calls the job's runJob on whatever thread
 * executes it.
 */
package com.fennevio.androidsdk.goid.internal;

final class CancelRunnable implements java.lang.Runnable
{
    private final ScheduledWork.Job target;

    public CancelRunnable(ScheduledWork.Job target) {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.runJob();
    }
}
