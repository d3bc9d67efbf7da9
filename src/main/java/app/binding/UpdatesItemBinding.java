/*
 * Binding for an update card whose title, icon and subtitle views are cleared on a pass instead of
 * being filled from data. The constructor maps the views, clears their binding tags, registers
 * itself on the root and sets bit 0x2. executeBindings takes and clears the flags and, when 0x1 or
 * 0x2 is set, writes null to both texts, loads a null image into the icon with false as the last
 * argument, and makes the subtitle visible.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import imaging.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import egov.app.R;

public final class UpdatesItemBinding extends ProfileHeaderBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Starts at -1 and is replaced with 0x2 in the constructor.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.updatesItem, 4);
  }
  public UpdatesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, three tagged views at 1 to 3 and the card id at 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
  }
  private  UpdatesItemBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // Slot 3 becomes titleText, slot 1 iconView and slot 2 subtitleText in the parent.
    super(bindingComponent, root, ((androidx.appcompat.widget.AppCompatTextView) _bindings[3])
        , ((androidx.appcompat.widget.AppCompatImageView) _bindings[1])
        , ((androidx.appcompat.widget.AppCompatTextView) _bindings[2])
        );
    Object[] oBindings  = _bindings;
    // View without a field; cast only to check its type.
    MaterialCardView updatesItem = (MaterialCardView) oBindings[4];
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.subtitleText.setTag(null);
    ((ConstraintLayout) oBindings[0]).setTag(null);
    // Stores this binding on the root so it can be found again from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
    // No observable fields are registered, so nothing here reacts to field changes.
    return false;
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: a new binding has flags 0x2, and 0x2 & 0x3 is nonzero, so all four calls run once.
    // Once the flags are 0, hasPendingBindings reports false.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, null);
      ImageBindingAdapter.loadImage(this.iconView, null, false);
      TextViewBindingAdapter.setText(this.subtitleText, null);
      // Forces VISIBLE, so a subtitle hidden by other code is shown again after the pass.
      this.subtitleText.setVisibility(View.VISIBLE);
    }
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-pass bit, so the next pass clears the views again.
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
