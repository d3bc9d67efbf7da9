/*
 * Wraps a TaskRunner as a Runnable whose run passes the held runner to the static
 * TaskRunner.execute.
 */
package com.fennevio.androidsdk.goid.internal;

final class DelegatingRunnable implements Runnable {
    private final TaskRunner runner;

    public DelegatingRunnable(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        TaskRunner.execute(this.runner);
    }
}
