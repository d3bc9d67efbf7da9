/*
 * Rebuilds an IdentityInfo from a SafeParcel. It reads the object header to find where the object
 * ends, then walks field headers up to that point, keeping the four known ids and skipping the
 * rest.
 */
package proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back what IdentityInfo.writeToParcel writes (fields 1 to 4). */
public final class IdentityInfoCreator implements Parcelable.Creator<IdentityInfo> {
    @Override
    public IdentityInfo createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop, so data after this object in the parcel is not
        // read as its fields.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent from the parcel keeps these defaults: code 0 and null strings.
        int code = 0;
        String label = null;
        String description = null;
        String url = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its encoded length, so a parcel with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdentityInfo(code, label, description, url);
    }

    @Override
    public IdentityInfo[] newArray(int size) {
        return new IdentityInfo[size];
    }
}
