/*
 * Binding for the country search layout that finds its views, registers itself on the root and
 * runs a binding pass, but binds no data. Its dirty flags only record whether a first or forced
 * pass is still due, and hasPendingBindings reports that.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import egov.app.R;

public final class CountrySearchBinding extends CountrySearchBaseBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Starts as -1 (all bits set) and is replaced with 0x2 in the constructor before any pass runs.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.btnBack, 1);
  viewIndexes.put(egov.app.R.id.inputLayoutSearch, 2);
  viewIndexes.put(egov.app.R.id.txtSearch, 3);
  viewIndexes.put(egov.app.R.id.countryRecyclerView, 4);
  }
  private CountrySearchBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // Slots 1, 3 and 4 become the parent's fields, and slot 2 is only type-checked below.
    super(bindingComponent, root, ((androidx.appcompat.widget.AppCompatImageView) _bindings[1])
        , ((androidx.recyclerview.widget.RecyclerView) _bindings[4])
        , ((com.google.android.material.textfield.TextInputEditText) _bindings[3])
        );
    Object[] oBindings  = _bindings;
    // View without a field; cast only to check its type.
    TextInputLayout inputLayoutSearch = (TextInputLayout) oBindings[2];
    ((ConstraintLayout) oBindings[0]).setTag(null);
    // Stores this binding on the root so it can be found again from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x2 marks the first bind. Any nonzero value makes hasPendingBindings() report pending work.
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
    // No observable fields are registered, so there is never a change to react to.
    return false;
  }
  @Override
  public final void executeBindings() {
    // With nothing to bind, a pass only clears the flags, and hasPendingBindings then returns
    // false.
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
  public CountrySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 and the four listed ids at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, since 0x2 is the only flag this class uses.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
