/*
 * A SafeParcelable holding three booleans, a float ratio and a byte array. writeToParcel writes
 * them as fields 1 to 5 inside one object header, and SettingsParcelCreator reads them back.
 */
package proto;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();
    public final boolean enabled;
    public final boolean flag;
    public final float ratio;
    public final byte[] data;
    public final boolean visible;

    /**
     * The argument order follows the field ids: enabled is 1, data 2, flag 3, ratio 4 and visible
     * 5.
     */
    public SettingsParcel(boolean enabled, byte[] data, boolean flag, float ratio, boolean visible) {
        this.enabled = enabled;
        this.data = data;
        this.flag = flag;
        this.ratio = ratio;
        this.visible = visible;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header that finishObjectHeader closes after the fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        boolean enabled = this.enabled;
        SafeParcelWriter.writeBoolean(parcel, 1, enabled);
        // Passing false means a null array writes no field at all, so a reader must cope with
        // field 2 being absent.
        SafeParcelWriter.writeByteArray(parcel, 2, this.data, false);
        boolean flag = this.flag;
        SafeParcelWriter.writeBoolean(parcel, 3, flag);
        float ratio = this.ratio;
        // The ratio is written as a float field with id 4, between the flag and visible booleans.
        SafeParcelWriter.writeFloat(parcel, 4, ratio);
        boolean visible = this.visible;
        SafeParcelWriter.writeBoolean(parcel, 5, visible);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
