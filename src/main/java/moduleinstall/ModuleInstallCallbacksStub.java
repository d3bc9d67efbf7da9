/*
 * Receives binder transactions for the module install callbacks interface and turns each into a
 * Java call. Codes 1 and 2 read a Status and a response from the parcel, then call onAvailability
 * or onInstallStatus. Codes 3 and 4 read their arguments and then throw. Any other code is
 * reported as not handled.
 */
package moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

// Unpacks incoming binder calls and forwards them to the callbacks.
public abstract class ModuleInstallCallbacksStub extends zab implements ModuleInstallCallbacks {
  public ModuleInstallCallbacksStub() {
    super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
  }

  @Override
  protected final boolean zaa(int code, Parcel parcel, Parcel parcel2, int flags) {
    switch (code) {
      case 1:
        // Arguments are read in the order the sender wrote them: the Status first, then the
        // response.
        Status availabilityStatus = (Status) zac.zaa(parcel, Status.CREATOR);
        ModuleAvailabilityResponse availabilityResponse = (ModuleAvailabilityResponse) zac.zaa(parcel, ModuleAvailabilityResponse.CREATOR);
        zac.zab(parcel);
        onAvailability(availabilityStatus, availabilityResponse);
        break;
      case 2:
        Status installStatus = (Status) zac.zaa(parcel, Status.CREATOR);
        ModuleInstallResponse installStatusResponse = (ModuleInstallResponse) zac.zaa(parcel, ModuleInstallResponse.CREATOR);
        zac.zab(parcel);
        onInstallStatus(installStatus, installStatusResponse);
        break;
      case 3:
        Status installProgressStatus = (Status) zac.zaa(parcel, Status.CREATOR);
        ModuleInstallIntentResponse installProgressResponse = (ModuleInstallIntentResponse) zac.zaa(parcel, ModuleInstallIntentResponse.CREATOR);
        zac.zab(parcel);
        // The progress status and intent response are read from the parcel, but the exception ends
        // the call instead of reaching the return true below.
        throw new UnsupportedOperationException();
      case 4:
        Status installCancelStatus = (Status) zac.zaa(parcel, Status.CREATOR);
        zac.zab(parcel);
        // The cancel case reads only a Status before throwing.
        throw new UnsupportedOperationException();
      default:
        // Returning false tells the binder machinery that this code is not handled here.
        return false;
    }

    // Only codes 1 and 2 reach this point.
    return true;
  }
}
