package moduleinstall;

import android.os.IBinder;

public final class ModuleInstallProxy extends lm.a_2 {
  public ModuleInstallProxy(IBinder binder) {
    // This interface name must match the one ModuleInstallServiceClient returns from w() and
    // queries in o().
    super(binder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
  }

}
