/*
 * Client for the module install API. Every instance is backed by one static Api built from
 * ModuleInstallClientBuilder. requestModules() checks its arguments and merges the features of the
 * requested optional module APIs into one ModuleInstallRequest. It then either answers at once or
 * sends an availability call to the service.
 */
package moduleinstall;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.internal.base.zav;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public final class ModuleInstallClient extends GoogleApi {
  public static final ModuleInstallClientBuilder CLIENT_BUILDER;
  public static final Api API;

  static {
    // The client key, builder and API name are created once per class load and shared by every
    // ModuleInstallClient.
    Api.ClientKey clientKey = new Api.ClientKey<>();
    CLIENT_BUILDER = new ModuleInstallClientBuilder();
    API = new Api<>("ModuleInstall.API", CLIENT_BUILDER, clientKey);
  }

  public ModuleInstallClient(Context context) {
    super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public final Task<ModuleAvailabilityResponse> requestModules(OptionalModuleApi... optionalModuleApis) {
    // An empty call throws IllegalArgumentException and a null element throws
    // NullPointerException, both before any request is built.
    Preconditions.checkArgument(optionalModuleApis.length > 0, "Please provide at least one OptionalModuleApi.");

    for(OptionalModuleApi api : optionalModuleApis) {
      Preconditions.checkNotNull(api, "Requested API must not be null.");
    }

    ModuleInstallRequest request = ModuleInstallRequest.fromModules(Arrays.asList(optionalModuleApis), false);
    // If the given APIs declare no optional features, the task completes at once with a response
    // built from true and 0, without contacting the service.
    if (request.moduleNames.isEmpty()) {
      return Tasks.forResult(new ModuleAvailabilityResponse(true, 0));
    } else {
      TaskApiCall.Builder<ModuleInstallServiceClient, ModuleAvailabilityResponse> methodKey = TaskApiCall.builder();
      // The call requires the service to offer the feature zav.zaa, and it does not try to resolve
      // that feature if it is missing.
      methodKey.setFeatures(new Feature[]{zav.zaa});
      methodKey.setMethodKey(27301);
      methodKey.setAutoResolveMissingFeatures(false);
      // ModuleAvailabilityCall does the remote work with the merged request.
      methodKey.run(new ModuleAvailabilityCall(request));
      // doRead queues the call on the client's connection and returns its Task, so failures reach
      // the caller through that task.
      return doRead(methodKey.build());
    }
  }
}
