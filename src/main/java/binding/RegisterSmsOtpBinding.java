/*
 * Binds a layout of a ConstraintLayout root and nine child views, among them a button, an image, a
 * pin entry field, two spannable text views and four text views, all passed to the superclass from
 * a ten-slot array. No variables or observed fields are declared, so invalidation sets bit 0x1 and
 * a rebind pass clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

public class RegisterSmsOtpBinding extends ActivityRegisterSmsOtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine ids map to slots 1 to 9; with the root in slot 0 the array needs 10 entries, the
        // count passed below.
        sViewsWithIds.put(R.id.appCompatButton, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.otpWaitMessageId, 3);
        sViewsWithIds.put(R.id.pinEntryEditText, 4);
        sViewsWithIds.put(R.id.sendCodeId, 5);
        sViewsWithIds.put(R.id.spannableTextView, 6);
        sViewsWithIds.put(R.id.textViewCodeId, 7);
        sViewsWithIds.put(R.id.textViewEditId, 8);
        sViewsWithIds.put(R.id.textViewSendToId, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RegisterSmsOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RegisterSmsOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the slot order; for example the pin entry field is slot 4 and
        // the fourth child argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.mpt.android.stv.SpannableTextView) bindings[3]
            , (com.alimuzaffar.lib.pin.PinEntryEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.mpt.android.stv.SpannableTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Root tag cleared after capture; setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier flag value, including the all-ones start, is replaced by 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run, as the constructor leaves bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields; false means no change schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
