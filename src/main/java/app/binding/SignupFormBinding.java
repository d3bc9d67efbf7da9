/*
 * Binds a sign-up form of 26 slots. The id map places 20 static views in slots 6 to 25. Slots 0 to
 * 5 go to the ProfileEditBinding parent constructor: a NestedScrollView, an AutoCompleteTextView
 * and four TextInputEditText fields. The constructor and invalidateAll arm bit 0x1 and request a
 * rebind, and each pass swaps the bits to zero under a lock. If the bit was set, the pass hands
 * the dropdown and the four inputs to ViewUtils.resetView; the scroll view is held by the parent
 * but never reset.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;
import utils.ViewUtils;

public final class SignupFormBinding extends ProfileEditBinding {
    
    /**
     * The 20 entries map ids to indexes 6 through 25; together with slots 0 to 5 they account for
     * the 26 slots requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.imageView0, 7);
        sViewsWithIds.put(R.id.imageView1, 8);
        sViewsWithIds.put(R.id.imageView2, 9);
        sViewsWithIds.put(R.id.textView0, 10);
        sViewsWithIds.put(R.id.textInputLayout0, 11);
        sViewsWithIds.put(R.id.textInputLayout1, 12);
        sViewsWithIds.put(R.id.textInputLayout2, 13);
        sViewsWithIds.put(R.id.appCompatCheckBox, 14);
        sViewsWithIds.put(R.id.textView1, 15);
        sViewsWithIds.put(R.id.textInputLayout3, 16);
        sViewsWithIds.put(R.id.textInputLayout4, 17);
        sViewsWithIds.put(R.id.spannableTextView, 18);
        sViewsWithIds.put(R.id.appCompatButton0, 19);
        sViewsWithIds.put(R.id.view1, 20);
        sViewsWithIds.put(R.id.textView2, 21);
        sViewsWithIds.put(R.id.viewDividerRight, 22);
        sViewsWithIds.put(R.id.textView3, 23);
        sViewsWithIds.put(R.id.appCompatButton1, 24);
        sViewsWithIds.put(R.id.guideline, 25);
    }

    
    public long mDirtyFlags = -1L;

    public SignupFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, null, sViewsWithIds));
    }

    private SignupFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must match the parent constructor: slot 2 first, then 0, 1, 3, 4 and
        // 5. Swapping two TextInputEditText slots would still compile but would bind the wrong
        // fields.
        super(bindingComponent, view, (AutoCompleteTextView) bindings[2], (NestedScrollView) bindings[0], (TextInputEditText) bindings[1], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4], (TextInputEditText) bindings[5]);
        // Casts each of the 26 slots once to the view type the layout must hold; a mismatch throws
        // ClassCastException while the binding is built.
        AppCompatButton appCompatButton0 = (AppCompatButton) bindings[19];
        AppCompatButton appCompatButton1 = (AppCompatButton) bindings[24];
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) bindings[14];
        AutoCompleteTextView countryDropdown = (AutoCompleteTextView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[6];
        Guideline guideline = (Guideline) bindings[25];
        ImageView imageView0 = (ImageView) bindings[7];
        ImageView imageView1 = (ImageView) bindings[8];
        ImageView imageView2 = (ImageView) bindings[9];
        NestedScrollView scrollView = (NestedScrollView) bindings[0];
        SpannableTextView spannableTextView = (SpannableTextView) bindings[18];
        TextInputEditText firstInput = (TextInputEditText) bindings[1];
        TextInputEditText middleInput = (TextInputEditText) bindings[3];
        TextInputEditText lastInput = (TextInputEditText) bindings[4];
        TextInputEditText emailInput = (TextInputEditText) bindings[5];
        TextInputLayout textInputLayout0 = (TextInputLayout) bindings[11];
        TextInputLayout textInputLayout1 = (TextInputLayout) bindings[12];
        TextInputLayout textInputLayout2 = (TextInputLayout) bindings[13];
        TextInputLayout textInputLayout3 = (TextInputLayout) bindings[16];
        TextInputLayout textInputLayout4 = (TextInputLayout) bindings[17];
        TextView textView0 = (TextView) bindings[10];
        TextView textView1 = (TextView) bindings[15];
        TextView textView2 = (TextView) bindings[21];
        TextView textView3 = (TextView) bindings[23];
        View dividerView = (View) bindings[20];
        View viewDividerRight = (View) bindings[22];

        // Clears the plain tags on the six parent-held views; the keyed tag set next stores this
        // binding on the view passed in, so the binding can be found from it.
        this.countryDropdown.setTag(null);
        this.scrollView.setTag(null);
        this.firstInput.setTag(null);
        this.middleInput.setTag(null);
        this.lastInput.setTag(null);
        this.emailInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-bits -1 start value with bit 0x1, so the first pass resets the
            // inputs and hasPendingBindings is true until then.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor or invalidateAll the swap yields 0x1, so 0x1 & 0x1 = 1
        // and the five resets run; a pass that finds 0 leaves the fields as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.resetView(this.countryDropdown);
            ViewUtils.resetView(this.firstInput);
            ViewUtils.resetView(this.middleInput);
            ViewUtils.resetView(this.lastInput);
            ViewUtils.resetView(this.emailInput);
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
        // No observable fields are registered with the parent, so there is never a field change to
        // handle.
        return false;
    }

    

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, discarding any other bit, which is enough because this
                // class uses no bit besides 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
