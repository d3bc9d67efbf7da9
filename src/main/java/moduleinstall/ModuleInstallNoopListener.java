/*
 * Listener notifier whose notifyListener always throws a NullPointerException and whose failure
 * hook does nothing.
 */
package moduleinstall;

public final class ModuleInstallNoopListener implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier<Object> {
  public final void notifyListener(Object state) {
    throw null;
  }

  public final void onNotifyListenerFailed() {
  }
}
