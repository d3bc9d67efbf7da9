/*
 * Wraps a CallbackHost.Callback as a Runnable whose run calls the callback's invoke.
 */
package com.fennevio.androidsdk.goid.internal;

final class CallbackRunnable implements Runnable {
  private final CallbackHost.Callback target;

  public CallbackRunnable(CallbackHost.Callback callback) {
    this.target = callback;
  }

  @Override
  public final void run() {
    this.target.invoke();
  }
}
