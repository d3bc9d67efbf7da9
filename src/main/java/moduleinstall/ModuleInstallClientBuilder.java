package moduleinstall;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

public final class ModuleInstallClientBuilder
    extends Api.AbstractClientBuilder<ModuleInstallServiceClient, Api.ApiOptions.NoOptions> {
  public ModuleInstallClientBuilder() {
  }

  @Override
  public final ModuleInstallServiceClient buildClient(Context context, Looper looper, zl.d_2 settings,
                         Api.ApiOptions.NoOptions options, yl.d_2 connectionCallbacks,
                         yl.k_2 onConnectionFailedListener) {
    // The options argument is unused. The remaining arguments go to ModuleInstallServiceClient in
    // the same order.
    return new ModuleInstallServiceClient(context, looper, settings, connectionCallbacks, onConnectionFailedListener);
  }
}
