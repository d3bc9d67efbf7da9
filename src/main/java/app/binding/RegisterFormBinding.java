/*
 * Binds a registration form of 36 slots. The static id map places 30 views in slots 6 to 35, slot
 * 0 holds the NestedScrollView, and slots 1 to 5 hold the editable fields. Nineteen slots go to
 * the ContactFormBinding parent constructor, and the rest are only cast here. The constructor and
 * invalidateAll arm bit 0x1 and request a rebind. executeBindings swaps the bits to zero under a
 * lock and then hands five parent input fields to ViewUtils.resetView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.santalu.maskara.widget.MaskEditText;

import egov.app.R;
import utils.ViewUtils;

public final class RegisterFormBinding extends ContactFormBinding {
    
    /**
     * Worked count: the 30 entries cover indexes 6 through 35, and with slots 0 to 5 that makes
     * the 36 slots asked of mapBindings, so a new id would need index 36 and a larger count there.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 6);
        sViewsWithIds.put(R.id.progressBar1, 7);
        sViewsWithIds.put(R.id.progressBar2, 8);
        sViewsWithIds.put(R.id.progressBar3, 9);
        sViewsWithIds.put(R.id.textView245, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.textView6, 12);
        sViewsWithIds.put(R.id.btnScanId, 13);
        sViewsWithIds.put(R.id.textView23, 14);
        sViewsWithIds.put(R.id.inputLayoutCitizenship, 15);
        sViewsWithIds.put(R.id.txtCitizenship, 16);
        sViewsWithIds.put(R.id.inputLayoutFirstName, 17);
        sViewsWithIds.put(R.id.inputLayoutSuffix, 18);
        sViewsWithIds.put(R.id.inputLayoutMiddleName, 19);
        sViewsWithIds.put(R.id.chkMiddleName, 20);
        sViewsWithIds.put(R.id.txtMiddleNameDescription, 21);
        sViewsWithIds.put(R.id.inputLayoutLastName, 22);
        sViewsWithIds.put(R.id.inputLayoutBirthdate, 23);
        sViewsWithIds.put(R.id.inputLayoutMobile, 24);
        sViewsWithIds.put(R.id.pickerCountryCode, 25);
        sViewsWithIds.put(R.id.txtMobile, 26);
        sViewsWithIds.put(R.id.containerMale, 27);
        sViewsWithIds.put(R.id.imageView4, 28);
        sViewsWithIds.put(R.id.rdMale, 29);
        sViewsWithIds.put(R.id.containerFemale, 30);
        sViewsWithIds.put(R.id.imageView5, 31);
        sViewsWithIds.put(R.id.rdFemale, 32);
        sViewsWithIds.put(R.id.btnNext, 33);
        sViewsWithIds.put(R.id.guideline4, 34);
        sViewsWithIds.put(R.id.guideline5, 35);
    }
    
    public long mDirtyFlags = -1L;

    public RegisterFormBinding(DataBindingComponent bindingComponent, View view
    ) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 36, null, sViewsWithIds));
    }

    private RegisterFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent gets 19 slots in a fixed order that must match its constructor parameters;
        // swapping two arguments of the same view type would still compile but would bind the
        // wrong views. Slot 24 is cast to MaterialCardView both here and in the local cast below,
        // so the layout must hold a card there.
        super(bindingComponent, view, (ImageView) bindings[6], (AppCompatButton) bindings[33], (MaterialCardView) bindings[13], (AppCompatCheckBox) bindings[20], (MaterialCardView) bindings[30], (MaterialCardView) bindings[27],
                (TextInputLayout) bindings[23], (TextInputLayout) bindings[19], (MaterialCardView) bindings[24], (CountryCodePicker) bindings[25], (RadioButton) bindings[32], (RadioButton) bindings[29],
                (MaskEditText) bindings[5], (TextInputEditText) bindings[16], (TextInputEditText) bindings[1], (TextInputEditText) bindings[4], (TextInputEditText) bindings[3], (MaskEditText) bindings[26],
                (AutoCompleteTextView) bindings[2]);
        // Casts each slot to the view type the layout must hold; a mismatch throws
        // ClassCastException during construction. Slots 7 to 9 must be LinearProgressIndicator,
        // and slots 34 and 35 must be Guideline.
        ImageView backBtn = (ImageView) bindings[6];
        AppCompatButton btnNext = (AppCompatButton) bindings[33];
        MaterialCardView btnScanId = (MaterialCardView) bindings[13];
        AppCompatCheckBox chkMiddleName = (AppCompatCheckBox) bindings[20];
        MaterialCardView containerFemale = (MaterialCardView) bindings[30];
        MaterialCardView containerMale = (MaterialCardView) bindings[27];
        Guideline guideline4 = (Guideline) bindings[34];
        Guideline guideline5 = (Guideline) bindings[35];
        ImageView imageView4 = (ImageView) bindings[28];
        ImageView imageView5 = (ImageView) bindings[31];
        TextInputLayout inputLayoutBirthdate = (TextInputLayout) bindings[23];
        TextInputLayout inputLayoutCitizenship = (TextInputLayout) bindings[15];
        TextInputLayout inputLayoutFirstName = (TextInputLayout) bindings[17];
        TextInputLayout inputLayoutLastName = (TextInputLayout) bindings[22];
        TextInputLayout inputLayoutMiddleName = (TextInputLayout) bindings[19];
        MaterialCardView inputLayoutMobile = (MaterialCardView) bindings[24];
        TextInputLayout inputLayoutSuffix = (TextInputLayout) bindings[18];
        CountryCodePicker pickerCountryCode = (CountryCodePicker) bindings[25];
        LinearProgressIndicator progressBar1 = (LinearProgressIndicator) bindings[7];
        LinearProgressIndicator progressBar2 = (LinearProgressIndicator) bindings[8];
        LinearProgressIndicator progressBar3 = (LinearProgressIndicator) bindings[9];
        RadioButton rdFemale = (RadioButton) bindings[32];
        RadioButton rdMale = (RadioButton) bindings[29];
        TextView textView23 = (TextView) bindings[14];
        TextView textView245 = (TextView) bindings[10];
        TextView textView5 = (TextView) bindings[11];
        TextView textView6 = (TextView) bindings[12];
        MaskEditText emailInput = (MaskEditText) bindings[5];
        TextInputEditText txtCitizenship = (TextInputEditText) bindings[16];
        TextInputEditText txtName = (TextInputEditText) bindings[1];
        TextInputEditText txtSuffix = (TextInputEditText) bindings[4];
        TextInputEditText txtMiddleName = (TextInputEditText) bindings[3];
        TextView txtMiddleNameDescription = (TextView) bindings[21];

        ((NestedScrollView) bindings[0]).setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        this.noteInput.setTag(null);
        this.extraInput.setTag(null);
        this.dropdownInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-bits -1 start value with bit 0x1, the only bit executeBindings
            // tests, so the first pass resets the fields.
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
        // Example: the constructor leaves 0x1, so 0x1 & 0x1 = 1 and all five resets run in this
        // order; a later pass with no invalidateAll in between finds 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.resetView(this.emailInput);
            ViewUtils.resetView(this.nameInput);
            ViewUtils.resetView(this.noteInput);
            ViewUtils.resetView(this.extraInput);
            ViewUtils.resetView(this.dropdownInput);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the bits under the same lock as executeBindings, so it returns true from
            // construction until the first pass, and again after each invalidateAll until the next
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 rather than OR-ing it in; that is enough because 0x1 is the only bit
                // this class uses.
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
