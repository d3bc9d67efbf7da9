/*
 * Concrete binding for the email verification dialog. The constructor maps the inflated tree into
 * a 20-slot array, hands the needed slots to the base class, registers itself on the root and
 * schedules a first bind. A single dirty bit, 0x1, stands for rebinding everything.
 * executeBindings clears the flags and, when that bit was set, passes the email field to
 * ViewUtils.resetView. No variables or observable fields are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import egov.app.R;
import utils.ViewUtils;

public final class EmailVerificationBindingImpl extends EmailVerificationBinding  {

  /**
   * Maps view ids to array slots 2 to 19 for mapBindings. Slots 0 and 1 are not listed here; they
   * are the container and the email field that the constructor receives.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView0, 2);
    sViewsWithIds.put(R.id.textView0, 3);
    sViewsWithIds.put(R.id.textView1, 4);
    sViewsWithIds.put(R.id.textView2, 5);
    sViewsWithIds.put(R.id.textView3, 6);
    sViewsWithIds.put(R.id.textView4, 7);
    sViewsWithIds.put(R.id.textInputLayout0, 8);
    sViewsWithIds.put(R.id.textView5, 9);
    sViewsWithIds.put(R.id.appCompatButton0, 10);
    sViewsWithIds.put(R.id.materialCardView0, 11);
    sViewsWithIds.put(R.id.spannableTextView0, 12);
    sViewsWithIds.put(R.id.appCompatButton1, 13);
    sViewsWithIds.put(R.id.textView6, 14);
    sViewsWithIds.put(R.id.containerEmail, 15);
    sViewsWithIds.put(R.id.textView7, 16);
    sViewsWithIds.put(R.id.txtEmail, 17);
    sViewsWithIds.put(R.id.btnEditEmail, 18);
    sViewsWithIds.put(R.id.space0, 19);
  }

  public EmailVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 20 is the slot count and must exceed the highest index in sViewsWithIds, which is 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private EmailVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.mpt.android.stv.SpannableTextView) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        );
    // Clears the tags on the two views taken from slots 0 and 1. The root then carries this
    // binding under R.id.dataBinding, so the binding can be found from the view.
    this.container.setTag(null);
    this.txtEmail.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Overrides the all-ones field initializer, which runs right after the superclass
        // constructor returns. This leaves only the full-rebind bit pending for the first
        // executeBindings.
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking the snapshot and resetting the flags under the lock means a flag set concurrently
        // is kept for the next pass rather than lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0x0L;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        ViewUtils.resetView(this.txtEmail);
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
