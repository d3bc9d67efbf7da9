/*
 * Binding for a card layout with an image and two text views that binds no data. The constructor
 * maps the views, checks their types, registers itself on the root and schedules one pass. The
 * single dirty bit 0x1 only records that a first or forced pass is due. executeBindings clears it
 * and invalidateAll sets it again.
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

public final class ImageTextCardBinding extends PlainPanelBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Starts at -1 and is replaced with 0x1 in the constructor.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.imageView25, 1);
  viewIndexes.put(egov.app.R.id.textView239, 2);
  viewIndexes.put(egov.app.R.id.textView250, 3);
  }
  public ImageTextCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three listed ids at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
  }
  private  ImageTextCardBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // The parent receives only the root, so these views are not kept as fields.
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
        // Bit 0x1 is the only flag here. It marks the first bind as pending when requestRebind() runs.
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
    // No observable fields are registered, so nothing here reacts to field changes.
    return false;
  }
  /**
   * Nothing is bound, so a pass only clears the flags. After that, hasPendingBindings() returns false.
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
                // Sets the flag and asks for a rebind. The pass that follows only clears the flag
                // again.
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
