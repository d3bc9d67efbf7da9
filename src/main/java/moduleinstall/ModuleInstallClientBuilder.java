/*
 * Creates the service client for ModuleInstallClient.API. The API takes no options, so the options
 * argument is ignored and the other arguments are passed to ModuleInstallServiceClient.
 */
package moduleinstall;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ModuleInstallClientBuilder
    extends Api.AbstractClientBuilder<ModuleInstallServiceClient, Api.ApiOptions.NoOptions> {
  public ModuleInstallClientBuilder() {
  }

  @Override
  public final ModuleInstallServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
                         Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks,
                         OnConnectionFailedListener onConnectionFailedListener) {
    // The context, looper, settings and both listeners are passed through unchanged.
    return new ModuleInstallServiceClient(context, looper, settings, connectionCallbacks, onConnectionFailedListener);
  }
}
