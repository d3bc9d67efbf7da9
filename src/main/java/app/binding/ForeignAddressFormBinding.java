/*
 * Binds a Profile to a form: the profile's foreign address goes into the input held in
 * firstNameInput, and a full pass also calls ViewUtils.resetView on that input. setProfile stores
 * the profile and sets bit 0x1, while the constructor and invalidateAll set bit 0x2.
 * executeBindings takes and clears the bits under the lock and acts on them. The other views are
 * only found and type-checked, apart from the back button, the country input and the next button,
 * which the parent keeps as fields.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import utils.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.soldedor.egov.data.model.Profile;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import egov.app.R;

public final class ForeignAddressFormBinding extends ProfileBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Bits: 0x1 profile changed, 0x2 full pass. The -1 start value is replaced in the constructor.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.backBtn, 2);
  viewIndexes.put(egov.app.R.id.progressBar1, 3);
  viewIndexes.put(egov.app.R.id.progressBar2, 4);
  viewIndexes.put(egov.app.R.id.progressBar3, 5);
  viewIndexes.put(egov.app.R.id.textView245, 6);
  viewIndexes.put(egov.app.R.id.textView5, 7);
  viewIndexes.put(egov.app.R.id.textView6, 8);
  viewIndexes.put(egov.app.R.id.inputLayoutCountry, 9);
  viewIndexes.put(egov.app.R.id.txtCountry, 10);
  viewIndexes.put(egov.app.R.id.inputLayoutAddress, 11);
  viewIndexes.put(egov.app.R.id.btnNext, 12);
  }
  private ForeignAddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // Slot 1 has no entry in viewIndexes, so it is the input found by its binding tag. Slot 10 is
    // the country input and slot 12 the next button.
    super(bindingComponent, root, ((android.widget.ImageView) _bindings[2])
        , ((androidx.appcompat.widget.AppCompatButton) _bindings[12])
        , ((com.google.android.material.textfield.TextInputEditText) _bindings[1])
        , ((com.google.android.material.textfield.TextInputEditText) _bindings[10])
        );
    Object[] oBindings  = _bindings;
    // Views without a field; cast only to check their types.
    TextInputLayout inputLayoutAddress = (TextInputLayout) oBindings[11];
    TextInputLayout inputLayoutCountry = (TextInputLayout) oBindings[9];
    LinearProgressIndicator progressBar1 = (LinearProgressIndicator) oBindings[3];
    LinearProgressIndicator progressBar2 = (LinearProgressIndicator) oBindings[4];
    LinearProgressIndicator progressBar3 = (LinearProgressIndicator) oBindings[5];
    TextView textView245 = (TextView) oBindings[6];
    TextView textView5 = (TextView) oBindings[7];
    TextView textView6 = (TextView) oBindings[8];
    ((NestedScrollView) oBindings[0]).setTag(null);
    // Clears the binding tag on the one view that receives a bound value.
    this.firstNameInput.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Schedules a full pass, which both sets the text and resets the input.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read into a local once, so the whole pass uses the same profile even if setProfile runs
    // meanwhile.
    Profile localProfile = this.profile;
    // Stays null when the profile is null, so the input is cleared rather than left with an old
    // address.
    String profileForeignAddress = null;
    long dirtyFlagsOrSwitchPrepared = dirtyFlags;
    // Example: after setProfile the flags are 0x1, and 0x1 & 0x3 is nonzero, so the address is
    // read and written. A constructor pass (0x2) does the same.
    dirtyFlagsOrSwitchPrepared = dirtyFlagsOrSwitchPrepared & 0x3L;
    if (dirtyFlagsOrSwitchPrepared != 0) {
      if (localProfile != null) {
        // read profile.foreignAddress
        profileForeignAddress = localProfile.getForeignAddress();
      }
    }
    if (dirtyFlagsOrSwitchPrepared != 0) {
      TextViewBindingAdapter.setText(this.firstNameInput, profileForeignAddress);
    }
    // Only a full pass, from the constructor or invalidateAll, resets the input. setProfile alone
    // sets 0x1 and skips this. The reset comes after the text is set in the same pass.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewUtils.resetView(this.firstNameInput);
    }
  }
  @Override
  public final void setProfile(@Nullable Profile profile) {
    this.profile = profile;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Notifies listeners of property id 8, the same id that setVariable routes to this setter.
    notifyPropertyChanged(8);
    requestRebind();
  }
  public ForeignAddressFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root at 0, the tagged input at 1 and the eleven listed ids at 2 to 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexes));
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id makes the method return false, and a non-Profile value throws
        // ClassCastException.
        if (8 == variableId) {
            setProfile((Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
