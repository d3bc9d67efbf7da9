/*
 * Base callback in which both callbacks throw UnsupportedOperationException.
 * AvailabilityTaskCallback and InstallTaskCallback each override only the callback they handle, so
 * a call to the other one still throws.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public class ModuleInstallCallbackStub extends ModuleInstallCallbacksStub {
  public ModuleInstallCallbackStub() {
  }

  @Override
  public void onAvailability(Status status, ModuleAvailabilityResponse response) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onInstallStatus(Status status, ModuleInstallResponse response) {
    throw new UnsupportedOperationException();
  }
}
