/*
 * Parcelable request that lists module features, with a boolean flag and two optional strings.
 * fromModules() builds a request from optional module APIs by gathering their features into a set
 * ordered by FeatureOrder. writeToParcel() writes fields 1 to 4, and ModuleInstallRequestCreator
 * reads them back by the same ids.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class ModuleInstallRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ModuleInstallRequest> CREATOR =
      new ModuleInstallRequestCreator();
  /**
   * Written as field 1. When built by fromModules(), it holds Feature objects sorted by
   * FeatureOrder.
   */
  public final List moduleNames;
  public final boolean allowOptional;
  public final String packageName;
  public final String tag;

  public ModuleInstallRequest(List moduleNames, boolean allowOptional, String packageName, String tag) {
    // A null list fails here with NullPointerException, so a parcel without field 1 cannot produce
    // a request.
    java.util.Objects.requireNonNull(moduleNames, "null reference");
    this.moduleNames = moduleNames;
    this.allowOptional = allowOptional;
    this.packageName = packageName;
    this.tag = tag;
  }

  public static ModuleInstallRequest fromModules(List apis, boolean allowOptional) {
    // Features that FeatureOrder.COMPARATOR ranks as equal are kept only once.
    TreeSet apiNames = new TreeSet(FeatureOrder.COMPARATOR);
    Iterator iterator = apis.iterator();

    while(iterator.hasNext()) {
      OptionalModuleApi api = (OptionalModuleApi)iterator.next();
      Collections.addAll(apiNames, api.getOptionalFeatures());
    }

    // The set is copied into an ArrayList that keeps its sorted order. packageName and tag stay
    // null.
    return new ModuleInstallRequest(new ArrayList(apiNames), allowOptional, null, null);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    } else if (!(other instanceof ModuleInstallRequest)) {
      return false;
    } else {
      ModuleInstallRequest that = (ModuleInstallRequest)other;
      // List comparison depends on order, so two requests with the same features in different
      // orders are unequal. Requests built by fromModules() are always sorted the same way, so
      // they compare consistently.
      return this.allowOptional == that.allowOptional && Objects.equal(this.moduleNames, that.moduleNames) && Objects.equal(this.packageName, that.packageName) && Objects.equal(this.tag, that.tag);
    }
  }

  @Override
  public final int hashCode() {
    // Hashes the same four fields that equals() compares, so equal requests share a hash code.
    return Arrays.hashCode(new Object[]{this.allowOptional, this.moduleNames, this.packageName, this.tag});
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field ids 1 to 4 must match the cases in ModuleInstallRequestCreator. Each false argument
    // means a null list or string is left out of the parcel rather than written as null.
    int begin = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeTypedList(dest, 1, this.moduleNames, false);
    SafeParcelWriter.writeBoolean(dest, 2, this.allowOptional);
    SafeParcelWriter.writeString(dest, 3, this.packageName, false);
    SafeParcelWriter.writeString(dest, 4, this.tag, false);
    SafeParcelWriter.finishObjectHeader(dest, begin);
  }
}
