package moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

// Unpacks incoming binder calls and forwards them to the callbacks.
public abstract class ModuleInstallCallbacksStub extends lm.b_2 implements ModuleInstallCallbacks {
  public ModuleInstallCallbacksStub() {
    super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
  }

  @Override
  public final boolean S(int code, Parcel parcel, Parcel parcel2) {
    // Codes 1 and 2 reach the callbacks. Codes 3 and 4 read their arguments and then throw. Any
    // other code returns false.
    switch (code) {
      case 1:
        Status availabilityStatus = (Status) lm.c_2.a(parcel, Status.CREATOR);
        dm.a_2 availabilityResponse = (dm.a_2) lm.c_2.a(parcel, dm.a_2.CREATOR);
        // Arguments are read in the order they were written: status first, then the response.
        lm.c_2.b(parcel);
        onAvailability(availabilityStatus, availabilityResponse);
        break;
      case 2:
        Status installStatus = (Status) lm.c_2.a(parcel, Status.CREATOR);
        dm.c_2 installStatusResponse = (dm.c_2) lm.c_2.a(parcel, dm.c_2.CREATOR);
        lm.c_2.b(parcel);
        onInstallStatus(installStatus, installStatusResponse);
        break;
      case 3:
        Status installProgressStatus = (Status) lm.c_2.a(parcel, Status.CREATOR);
        dm.b_2 installProgressResponse = (dm.b_2) lm.c_2.a(parcel, dm.b_2.CREATOR);
        lm.c_2.b(parcel);
        throw new UnsupportedOperationException();
      case 4:
        Status installCancelStatus = (Status) lm.c_2.a(parcel, Status.CREATOR);
        lm.c_2.b(parcel);
        throw new UnsupportedOperationException();
      default:
        return false;
    }

    return true;
  }
}
