/*
 * Binds two strings, a header title and a service name, to a title and a subtitle text view. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and updates only the views whose bits were set.
 * setVariable routes ids 13 and 14 to those setters, and invalidateAll sets a separate bit that
 * refreshes both views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import egov.app.R;

public final class ComingSoonBinding extends ServiceHeaderBinding  {
  /**
   * Maps layout view ids to their slots in the array from mapBindings. Slots 1 and 2 are not
   * listed because those views are found by their binding tags.
   */
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Bits: 0x1 header title changed, 0x2 service name changed, 0x4 rebind everything. The -1 start
   * value is replaced in the constructor before any pass runs.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.backBtn, 3);
  viewIndexes.put(egov.app.R.id.layout_coming_soon, 4);
  viewIndexes.put(egov.app.R.id.imgHeader, 5);
  viewIndexes.put(egov.app.R.id.backServiceBtn, 6);
  }
  private ComingSoonBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    super(bindingComponent, root, ((android.widget.ImageButton) _bindings[3])
        , ((android.widget.LinearLayout) _bindings[6])
        , ((android.widget.ImageView) _bindings[5])
        , ((android.widget.TextView) _bindings[2])
        , ((android.widget.TextView) _bindings[1])
        );
    Object[] oBindings  = _bindings;
    // View without a field; cast only to check its type.
    LinearLayout layoutComingSoon = (LinearLayout) oBindings[4];
    // Clears the binding tags that the mapping step used to find these two views.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ((ConstraintLayout) oBindings[0]).setTag(null);
    // Stores this binding on the root so it can be looked up again from the view, for example by
    // DataBindingUtil.getBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Schedules a first full pass so both text views get their values, even if both strings
        // are still null.
        dirtyFlags = 0x4L;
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
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can mark this binding dirty.
    return false;
  }
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a setter running during the pass
      // leaves its bit for the next pass, so the change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String propHeaderTitle = this.headerTitle;
    String propServiceName = this.serviceName;
    long dirtyFlagsOrSwitchPrepared = dirtyFlags;
    // Example: after only setServiceName the flags are 0x2. 0x2 & 0x5 is 0, so the title is left
    // alone, while 0x2 & 0x6 is 0x2, so the subtitle gets the name. After the constructor, 0x4
    // matches both masks.
    long dirtyFlagsServiceName = dirtyFlags & 0x6L;
    if ((dirtyFlagsOrSwitchPrepared & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, propHeaderTitle);
    }
    if (dirtyFlagsServiceName != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, propServiceName);
    }
  }
  public ComingSoonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length 7 covers slots 0 to 6: the root at 0, the two tagged text views at 1 and 2,
    // and the listed ids at 3 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 13 and 14 are the ids the setters pass to notifyPropertyChanged. Any other id returns
    // false, and a non-String value throws ClassCastException.
    if (13 == variableId) {
      setHeaderTitle((String) variable);
    } else if (14 == variableId) {
      setServiceName((String) variable);
    } else {
      return false;
    }
    return true;
  }
  @Override
  public final void setHeaderTitle(@Nullable String headerTitle) {
    this.headerTitle = headerTitle;
    synchronized(this) {
        // Only the title bit is set, so the next pass leaves the subtitle untouched.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }
  @Override
  public final void setServiceName(@Nullable String serviceName) {
    this.serviceName = serviceName;
    synchronized(this) {
        // Only the service name bit is set, so the next pass leaves the title untouched.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
}
