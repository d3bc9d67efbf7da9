/*
 * Packs a task and a boolean so that a later run() passes both to TaskDispatcher.dispatch.
 */
package com.fennevio.androidsdk.goid.internal;

final class DeferredCall implements java.lang.Runnable
{
    private final TaskDispatcher.Task task;
    private final boolean flag;

    public DeferredCall(TaskDispatcher.Task task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        TaskDispatcher.dispatch(task, flag);
    }
}
