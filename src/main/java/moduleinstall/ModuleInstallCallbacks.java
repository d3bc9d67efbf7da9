package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * These are the callbacks that ModuleInstallCallbacksStub dispatches for transaction codes 1 and
 * 2.
 */
public interface ModuleInstallCallbacks extends IInterface {
  void onAvailability(Status availabilityStatus, dm.a_2 response);

  void onInstallStatus(Status status, dm.c_2 response);
}
