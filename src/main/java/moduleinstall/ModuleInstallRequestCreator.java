/*
 * Rebuilds a ModuleInstallRequest from a safe parcel. It reads field headers until the object's
 * end, keeps fields 1 to 4 and skips any other id.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ModuleInstallRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList<Feature> moduleNames = null;
    String packageName = null;
    String tag = null;
    // A field missing from the parcel keeps its default here. A missing field 1 leaves the list
    // null, which the ModuleInstallRequest constructor rejects.
    boolean allowOptional = false;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header.
      switch ((char) header) {
        case 1:
          moduleNames = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
          break;
        case 2:
          allowOptional = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 3:
          packageName = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          tag = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown ids are skipped, so a parcel carrying extra fields still reads.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Throws if reading stopped anywhere other than the recorded end of the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ModuleInstallRequest(moduleNames, allowOptional, packageName, tag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ModuleInstallRequest[size];
  }
}
