/*
 * Captures a controller and a flag so that running it later sets the enabled state of the
 * controller's delegate to that flag.
 */
package com.fennevio.androidsdk.goid.internal;

final class EnabledStateRunnable implements Runnable {
    private final boolean enabled;
    private final EnabledStateController target;

    public EnabledStateRunnable(EnabledStateController target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.delegate.setEnabled(this.enabled);
    }
}
