package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the module install service whether the requested modules are available; the answer
 * completes the task through AvailabilityTaskCallback.
 */
public final class ModuleAvailabilityCall
    implements RemoteCall<ModuleInstallServiceClient, TaskCompletionSource<ModuleAvailabilityResponse>> {
  private final ModuleInstallRequest request;

  public ModuleAvailabilityCall(ModuleInstallRequest request) {
    this.request = request;
  }

  @Override
  public void accept(ModuleInstallServiceClient client, TaskCompletionSource<ModuleAvailabilityResponse> source)
      throws RemoteException {
    ((ModuleInstallProxy) client.getService()).areModulesAvailable(new AvailabilityTaskCallback(source), request);
  }
}
