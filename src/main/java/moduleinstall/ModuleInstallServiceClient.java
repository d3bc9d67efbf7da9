/*
 * GmsClient that connects to the module install service. It supplies the service descriptor and
 * start action, reports a minimum APK version and the API features, and wraps the binder it
 * receives in a ModuleInstallProxy.
 */
package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.base.zav;

public final class ModuleInstallServiceClient extends GmsClient<IInterface> {
  public ModuleInstallServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks,
                             OnConnectionFailedListener onConnectionFailedListener) {
    super(context, looper, 308, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }

  @Override
  protected final String getServiceDescriptor() {
    // This name must match the one passed to ModuleInstallProxy and queried in createServiceInterface().
    return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
  }

  @Override
  protected final String getStartServiceAction() {
    // Action used to start the module install service in the Play services container.
    return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
  }

  @Override
  public final int getMinApkVersion() {
    // Returned as the minimum APK version this client asks of the service host.
    return 17895000;
  }

  @Override
  protected final IInterface createServiceInterface(IBinder binder) {
    // A null binder gives a null interface.
    if (binder == null) {
      return null;
    } else {
      // If the binder already holds a local ModuleInstallProxy, that object is used as it is.
      // Otherwise the binder is wrapped in a new proxy.
      IInterface interfaceCandidate = binder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
      return interfaceCandidate instanceof ModuleInstallProxy
          ? (ModuleInstallProxy)interfaceCandidate : new ModuleInstallProxy(binder);
    }
  }

  @Override
  protected final boolean getUseDynamicLookup() {
    return true;
  }

  @Override
  public final Feature[] getApiFeatures() {
    return zav.zab;
  }
}
