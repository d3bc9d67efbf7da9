/*
 * Declares the two callbacks that ModuleInstallCallbacksStub calls for incoming binder transaction
 * codes 1 and 2. Each callback receives a Status and the matching response.
 */
package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallbacks extends IInterface {
  void onAvailability(Status availabilityStatus, ModuleAvailabilityResponse response);

  void onInstallStatus(Status status, ModuleInstallResponse response);
}
