/*
 * Rebuilds a SettingsParcel from SafeParcel-encoded data. The object header gives where this
 * object ends, and the loop reads one tagged field at a time up to that point, keeping each value
 * by its field id. All five values then go to the constructor. A field that is absent keeps its
 * default, and an unknown field id is skipped.
 */
package proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back what SettingsParcel.writeToParcel writes (fields 1 to 5). */
public final class SettingsParcelCreator implements Parcelable.Creator<SettingsParcel> {
    @Override
    public SettingsParcel createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop below, so reading stays inside this object's
        // bytes even when more data follows it in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        byte[] data = null;
        boolean flag = false;
        float ratio = 0f;
        boolean visible = false;
        // Fields may come in any order. If an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    ratio = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Skipping moves the position past the unknown field's payload, so the next
                    // readHeader lands on a field header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end offset before the object is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SettingsParcel(enabled, data, flag, ratio, visible);
    }

    @Override
    public SettingsParcel[] newArray(int size) {
        return new SettingsParcel[size];
    }
}
