package proto;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.AbstractSafeParcelable;
import parcel.BorderModifiers;

public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();
    public final boolean enabled;
    public final boolean flag;
    public final float ratio;
    public final byte[] data;
    public final boolean visible;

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
        int header = BorderModifiers.beginObjectHeader(parcel, 20293);
        boolean enabled = this.enabled;
        BorderModifiers.writeBoolean(parcel, 1, enabled);
        BorderModifiers.writeByteArray(parcel, 2, this.data);
        boolean flag = this.flag;
        BorderModifiers.writeBoolean(parcel, 3, flag);
        float ratio = this.ratio;
        BorderModifiers.writeFloat(parcel, 4, ratio);
        boolean visible = this.visible;
        BorderModifiers.writeBoolean(parcel, 5, visible);
        BorderModifiers.finishObjectHeader(parcel, header);
    }
}
