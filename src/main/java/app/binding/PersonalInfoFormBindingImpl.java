/*
 * Clears and resets the five personal information inputs whenever a full refresh is requested; no
 * variable is bound. Construction and invalidateAll set the dirty mask to 2 and call
 * requestRebind. executeBindings then sets each input's text to null and afterwards passes each
 * one to ViewUtils.resetView. hasPendingBindings reports true from a refresh request until that
 * pass copies and clears the mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.santalu.maskara.widget.MaskEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import egov.app.R;
import utils.ViewUtils;

public final class PersonalInfoFormBindingImpl extends PersonalInfoFormBinding {

    /**
     * Ten ids take slots 6 to 15 of the sixteen-slot array. Slots 0 to 5, the root and the five
     * inputs, come from binding tags.
     */
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backBtn, 6);
        VIEW_IDS.put(R.id.textView245, 7);
        VIEW_IDS.put(R.id.textView5, 8);
        VIEW_IDS.put(R.id.textView6, 9);
        VIEW_IDS.put(R.id.inputLayoutFirstName, 10);
        VIEW_IDS.put(R.id.inputLayoutMiddleName, 11);
        VIEW_IDS.put(R.id.inputLayoutLastName, 12);
        VIEW_IDS.put(R.id.inputLayoutBirthdate, 13);
        VIEW_IDS.put(R.id.inputLayoutPassportNumber, 14);
        VIEW_IDS.put(R.id.btnNext, 15);
    }

    public long mDirtyFlags;

    public PersonalInfoFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {

        this(
                bindingComponent,
                rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 16, null, VIEW_IDS)
        );
    }

    private PersonalInfoFormBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] variableValues
    ) {

        // Slots do not follow parameter order: birthdate is 4, first name 1, middle name 3, last
        // name 2 and passport 5. Keep this mapping when the layout changes.
        super(
                bindingComponent,
                rootView,
                ((MaskEditText) variableValues[4]),
                ((TextInputEditText) variableValues[1]),
                ((TextInputEditText) variableValues[3]),
                ((TextInputEditText) variableValues[2]),
                ((TextInputEditText) variableValues[5])
        );

        mDirtyFlags = -1;
        ((NestedScrollView) variableValues[0]).setTag(null);
        // Drops the binding tags mapBindings relied on. The root then carries this binding under
        // R.id.dataBinding.
        birthdateInput.setTag(null);
        firstNameInput.setTag(null);
        middleNameInput.setTag(null);
        lastNameInput.setTag(null);
        passportInput.setTag(null);
        rootView.setTag(R.id.dataBinding, this);

        synchronized (this) {

            // After construction, this class's own code sets the mask only to 2 or 0, so every
            // pass that runs takes both branches below.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {

            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Text is cleared first. The second block then resets the emptied inputs in the same pass.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(birthdateInput, null);
            TextViewBindingAdapter.setText(firstNameInput, null);
            TextViewBindingAdapter.setText(middleNameInput, null);
            TextViewBindingAdapter.setText(lastNameInput, null);
            TextViewBindingAdapter.setText(passportInput, null);
        }

        if ((dirtyFlags & 2L) != 0) {

            ViewUtils.resetView(birthdateInput);
            ViewUtils.resetView(firstNameInput);
            ViewUtils.resetView(middleNameInput);
            ViewUtils.resetView(lastNameInput);
            ViewUtils.resetView(passportInput);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Zero observed fields are registered, so no change ever arrives here.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }
}
