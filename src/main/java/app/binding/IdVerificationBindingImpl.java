/*
 * Binds an ID verification layout onto the two-button base type. The 20-slot view array supplies
 * the check-again button as firstButton and the submit button as secondButton, with the root
 * scroll view at slot 0. Nothing is bound to data, so executeBindings only clears the pending flag
 * that the constructor and invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import egov.app.R;

public final class IdVerificationBindingImpl extends TwoButtonBinding  {

  /**
   * Views are placed in slots 1 to 19 by view id; slot 0 is left to the root scroll view.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView7, 1);
    sViewsWithIds.put(R.id.textView241, 2);
    sViewsWithIds.put(R.id.textView266, 3);
    sViewsWithIds.put(R.id.materialCardView0, 4);
    sViewsWithIds.put(R.id.textView40, 5);
    sViewsWithIds.put(R.id.containerPassport, 6);
    sViewsWithIds.put(R.id.containerDriverLicense, 7);
    sViewsWithIds.put(R.id.containerNbi, 8);
    sViewsWithIds.put(R.id.containerUmid, 9);
    sViewsWithIds.put(R.id.containerPostal, 10);
    sViewsWithIds.put(R.id.containerSenior, 11);
    sViewsWithIds.put(R.id.containerVoters, 12);
    sViewsWithIds.put(R.id.containerNational, 13);
    sViewsWithIds.put(R.id.guideline7, 14);
    sViewsWithIds.put(R.id.btnSubmitID, 15);
    sViewsWithIds.put(R.id.textView265, 16);
    sViewsWithIds.put(R.id.view14, 17);
    sViewsWithIds.put(R.id.view15, 18);
    sViewsWithIds.put(R.id.btnCheckInformationAgain, 19);
  }

  public IdVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private IdVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matters here. Slot 19 (btnCheckInformationAgain) becomes firstButton and slot 15
    // (btnSubmitID) becomes secondButton, so code using the base fields gets the buttons in these
    // roles.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (androidx.appcompat.widget.AppCompatButton) bindings[15]
        );
    ((ScrollView) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Replaces the all-ones initial value with bit 0x1, so hasPendingBindings reports true
        // until the first executeBindings.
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
    // No observable fields are registered, so no field change ever leads to a rebind.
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
