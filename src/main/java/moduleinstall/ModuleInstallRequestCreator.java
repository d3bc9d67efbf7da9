package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ModuleInstallRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end marks where this object's data stops. The loop reads fields until the parcel reaches it.
    int end = SafeParcelReader.u(parcel);
    ArrayList<wl.c_2> moduleNames = null;
    String packageName = null;
    String tag = null;
    // Fields missing from the parcel keep these defaults. If field 1 is missing, moduleNames stays
    // null and the constructor rejects it.
    boolean allowOptional = false;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header.
      switch ((char) header) {
        case 1:
          moduleNames = SafeParcelReader.j(parcel, header, wl.c_2.CREATOR);
          break;
        case 2:
          allowOptional = SafeParcelReader.l(parcel, header);
          break;
        case 3:
          packageName = SafeParcelReader.f(parcel, header);
          break;
        case 4:
          tag = SafeParcelReader.f(parcel, header);
          break;
        default:
          // Unknown field ids are skipped, so data carrying extra fields is still read.
          SafeParcelReader.t(parcel, header);
      }
    }

    SafeParcelReader.k(parcel, end);
    return new ModuleInstallRequest(moduleNames, allowOptional, packageName, tag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ModuleInstallRequest[size];
  }
}
