package moduleinstall;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zac;

public final class ModuleInstallProxy extends com.google.android.gms.internal.base.zaa {
  public ModuleInstallProxy(IBinder binder) {
    // This interface name must match the one ModuleInstallServiceClient returns from
    // getServiceDescriptor() and queries in createServiceInterface().
    super(binder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
  }

  // Transaction 1, one-way: the callbacks answer through onAvailability.
  public final void areModulesAvailable(ModuleInstallCallbacks callbacks, ModuleInstallRequest request)
      throws RemoteException {
    Parcel data = zaa();
    zac.zad(data, callbacks);
    zac.zac(data, request);
    zac(1, data);
  }
}
