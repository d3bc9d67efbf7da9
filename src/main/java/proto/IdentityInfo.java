package proto;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.AbstractSafeParcelable;
import parcel.BorderModifiers;

public final class IdentityInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdentityInfo> CREATOR = new IdentityInfoCreator();
    public final int code;
    public final String description;
    public final String label;
    public final String url;

    public IdentityInfo(int code, String label, String description, String url) {
        this.code = code;
        this.label = label;
        this.description = description;
        this.url = url;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header that finishObjectHeader closes after the fields.
        int header = BorderModifiers.beginObjectHeader(parcel, 20293);
        BorderModifiers.writeInt(parcel, 1, this.code);
        BorderModifiers.writeString(parcel, 2, this.label);
        BorderModifiers.writeString(parcel, 3, this.description);
        BorderModifiers.writeString(parcel, 4, this.url);
        BorderModifiers.finishObjectHeader(parcel, header);
    }
}
