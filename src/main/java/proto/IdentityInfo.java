/*
 * A SafeParcelable value holding a numeric code and three strings. writeToParcel writes them as
 * fields 1 to 4 between an object header, and IdentityInfoCreator reads them back.
 */
package proto;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IdentityInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdentityInfo> CREATOR = new IdentityInfoCreator();
    public final int code;
    public final String description;
    public final String label;
    public final String url;

    /**
     * The constructor takes label before description, matching their field ids 2 and 3.
     */
    public IdentityInfo(int code, String label, String description, String url) {
        this.code = code;
        this.label = label;
        this.description = description;
        this.url = url;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header that finishObjectHeader closes after the fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        // With the false flag, a null string is left out of the parcel instead of being written as
        // null.
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.writeString(parcel, 3, this.description, false);
        SafeParcelWriter.writeString(parcel, 4, this.url, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
