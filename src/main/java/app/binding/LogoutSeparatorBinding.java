/*
 * Binds one label string to the text view of a row whose root is itself a ConstraintLayout.
 * setLabel stores the string, sets bit 0x1 and asks for a rebind, while the constructor and
 * invalidateAll set bit 0x2. executeBindings takes and clears both bits and writes the label when
 * either was set. An included separator layout is found and type-checked but not stored.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import egov.app.R;

import java.util.Objects;

public final class LogoutSeparatorBinding extends LabelRowBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Bits: 0x1 label changed, 0x2 full pass. The -1 start value is replaced in the constructor.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.viewSeparatorLogout, 2);
  }
  private LogoutSeparatorBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // The root in slot 0 also becomes the rootLayout field, and the label in slot 1 is found by
    // its binding tag.
    super(bindingComponent, root, ((android.widget.TextView) _bindings[1])
        , ((androidx.constraintlayout.widget.ConstraintLayout) _bindings[0])
        );
    Object[] oBindings  = _bindings;
    // The included separator layout is only checked, not kept.
    if (oBindings[2] != null) {
      View separatorView = (View) oBindings[2];
      Objects.requireNonNull(separatorView, "rootView");
      FrameLayout separatorLayout = (FrameLayout) separatorView;
    }
    this.labelView.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  public LogoutSeparatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the tagged label and the separator id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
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
      // Reading and zeroing the flags together under the lock keeps a setLabel call made during
      // the pass for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String labelLocal = this.label;
    // Example: setLabel alone gives 0x1, and a new or invalidated binding gives 0x2. Either makes
    // the 0x3 mask nonzero and writes the label, which may be null.
    long dirtyFlagsLabel = dirtyFlags & 0x3L;
    if (dirtyFlagsLabel != 0) {
      TextViewBindingAdapter.setText(this.labelView, labelLocal);
    }
  }
  @Override
  public final void setLabel(@Nullable String label) {
    this.label = label;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Notifies property id 2, the same id setVariable routes to this setter.
    notifyPropertyChanged(2);
    requestRebind();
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
        // Any other id returns false, and a non-String value throws ClassCastException.
        if (2 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
