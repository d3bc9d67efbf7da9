/*
 * Concrete TitleBodyButtonBinding for a layout with a title, a body text and a button inside a
 * root constraint layout. The constructor maps a four-slot view array, hands the button, body and
 * title to the base class and schedules a bind. Nothing is bound to data, so executeBindings only
 * clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

public final class TitleBodyButtonBindingImpl extends TitleBodyButtonBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Title, body and button take slots 1 to 3; slot 0 is the root constraint layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelTitle, 1);
    sViewsWithIds.put(R.id.labelBody, 2);
    sViewsWithIds.put(R.id.button, 3);
  }

  public TitleBodyButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private TitleBodyButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the order button (slot 3), body (slot 2), then title (slot 1).
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
