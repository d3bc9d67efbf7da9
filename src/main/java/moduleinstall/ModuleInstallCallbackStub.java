package moduleinstall;

import com.google.android.gms.common.api.Status;

/**
 * Both callbacks throw UnsupportedOperationException by default. Subclasses override only the one
 * they expect to receive.
 */
public class ModuleInstallCallbackStub extends ModuleInstallCallbacksStub {
  public ModuleInstallCallbackStub() {
  }

  @Override
  public void onAvailability(Status status, dm.a_2 response) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onInstallStatus(Status status, dm.c_2 response) {
    throw new UnsupportedOperationException();
  }
}
