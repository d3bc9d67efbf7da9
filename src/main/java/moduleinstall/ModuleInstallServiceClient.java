package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ModuleInstallServiceClient extends zl.g {
  public ModuleInstallServiceClient(Context context, Looper looper, zl.d_2 clientSettings, yl.d_2 connectionCallbacks,
                             yl.k_2 onConnectionFailedListener) {
    super(context, looper, 308, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }

  @Override
  public final String w() {
    // This name must match the one passed to ModuleInstallProxy and queried in o().
    return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
  }

  @Override
  public final String x() {
    return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
  }

  @Override
  public final int j() {
    return 17895000;
  }

  @Override
  public final IInterface o(IBinder binder) {
    // A null binder yields null instead of a proxy.
    if (binder == null) {
      return null;
    } else {
      IInterface interfaceCandidate = binder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
      // A local interface of the proxy type is reused. Anything else, including a null lookup,
      // gets a new proxy that wraps the binder.
      return interfaceCandidate instanceof ModuleInstallProxy
          ? (ModuleInstallProxy)interfaceCandidate : new ModuleInstallProxy(binder);
    }
  }

  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public final wl.c_2[] r() {
    return lm.j_2.b;
  }
}
