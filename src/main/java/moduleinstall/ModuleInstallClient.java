package moduleinstall;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

import zl.q_2;

public final class ModuleInstallClient extends GoogleApi {
  public static final ModuleInstallClientBuilder CLIENT_BUILDER;
  public static final Api API;

  static {
    // These are built once at class load, so every client instance shares the same key, builder
    // and API.
    Api.ClientKey clientKey = new Api.ClientKey<>();
    CLIENT_BUILDER = new ModuleInstallClientBuilder();
    API = new Api<>("ModuleInstall.API", CLIENT_BUILDER, clientKey);
  }

  public ModuleInstallClient(Context context) {
    super(context, null, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public final Task<dm.a_2> requestModules(xl.a_2... optionalModuleApis) {
    // A call with no arguments fails this check. The loop then checks each entry against null.
    q_2.b(optionalModuleApis.length > 0, "Please provide at least one OptionalModuleApi.");

    for(xl.a_2 api : optionalModuleApis) {
      q_2.i(api, "Requested API must not be null.");
    }

    ModuleInstallRequest request = ModuleInstallRequest.fromModules(Arrays.asList(optionalModuleApis), false);
    // If no module names are collected, the result is returned locally and the service is never
    // called.
    if (request.moduleNames.isEmpty()) {
      return Tasks.forResult(new dm.a_2(true, 0));
    } else {
      yl.o_2.a_2 methodKey = new yl.o_2.a_2<>();
      methodKey.c = new wl.c_2[]{lm.j_2.a};
      methodKey.d = 27301;
      methodKey.b = false;
      methodKey.a = new androidx.appcompat.widget.l_2(this, request);
      return b(0, methodKey.a());
    }
  }
}
