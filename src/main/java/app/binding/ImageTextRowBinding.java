/*
 * Binding for a row with an image and two text views that binds no data. The constructor maps and
 * type-checks the three views, registers itself on the root and schedules a pass. Its one dirty
 * bit, 0x1, is set by the constructor and invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reflects it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import egov.app.R;

public final class ImageTextRowBinding extends BaseEmptyBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Starts at -1 and is replaced with 0x1 in the constructor before the first pass.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.imageView25, 1);
  viewIndexes.put(egov.app.R.id.textView239, 2);
  viewIndexes.put(egov.app.R.id.textView250, 3);
  }
  public ImageTextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three listed ids at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
  }
  private  ImageTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // The parent takes only the root, so these views are not stored as fields.
    super(bindingComponent, root);
    Object[] oBindings  = _bindings;
    // Views without a field; cast only to check their types.
    AppCompatImageView iconView = (AppCompatImageView) oBindings[1];
    TextView subtitleText = (TextView) oBindings[2];
    TextView titleText = (TextView) oBindings[3];
    ((ConstraintLayout) oBindings[0]).setTag(null);
    // Stores this binding on the root so it can be found again from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Marks the first pass as due, so hasPendingBindings is true until it runs.
        dirtyFlags = 0x1L;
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
    // No observable fields are registered, so no field change is handled.
    return false;
  }
  /**
   * With no bound values, a pass just zeroes the flags, and hasPendingBindings() then reports false.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag and asks for a rebind. The next pass clears it again.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
