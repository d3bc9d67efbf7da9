/*
 * Defers an error report: running it passes the stored Throwable to the stored callback's onError,
 * on whatever thread executes this Runnable.
 */
package com.fennevio.androidsdk.goid.internal;

 final class ErrorDispatch implements Runnable {
   private final AsyncOperation.Callback callback;
   private final Throwable throwable;


  public ErrorDispatch(AsyncOperation.Callback paramCancel, Throwable paramThrowable) {
    this.callback = paramCancel;
    this.throwable = paramThrowable;
  }
  @Override
  public final void run() {
    this.callback.onError(this.throwable);
  }
}
