/*
 * Binds the personal details confirmation layout without any data expressions. The public
 * constructor maps the layout into a 46-slot array, and the private one casts each slot to its
 * widget type, tags the root and schedules one rebind. After that the dirty flag is the only
 * state: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;

/**
 * Binding for the personal details screen. The layout has 45 id-mapped views, none bound to data
 * and none kept in a field, so executeBindings() has nothing to refresh.
 */
public final class PersonalDetailsBinding extends PersonalDetailsBaseBinding {
    /**
     * Maps layout ids to slots 1 to 45. Slot 0 is the root, which the constructor reads as a
     * NestedScrollView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor replaces -1L with 0x1 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.textView245, 1);
        sViewsWithIds.put(R.id.materialCardView0, 2);
        sViewsWithIds.put(R.id.spannableTextView0, 3);
        sViewsWithIds.put(R.id.textView246, 4);
        sViewsWithIds.put(R.id.containerPersonalDetails, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.textView16, 7);
        sViewsWithIds.put(R.id.textView18, 8);
        sViewsWithIds.put(R.id.textView19, 9);
        sViewsWithIds.put(R.id.textView38, 10);
        sViewsWithIds.put(R.id.textView20, 11);
        sViewsWithIds.put(R.id.textView21, 12);
        sViewsWithIds.put(R.id.textView25, 13);
        sViewsWithIds.put(R.id.textView26, 14);
        sViewsWithIds.put(R.id.textView29, 15);
        sViewsWithIds.put(R.id.lblAddress, 16);
        sViewsWithIds.put(R.id.containerAddressDetails, 17);
        sViewsWithIds.put(R.id.dividerAddress, 18);
        sViewsWithIds.put(R.id.textView30, 19);
        sViewsWithIds.put(R.id.textView31, 20);
        sViewsWithIds.put(R.id.textView32, 21);
        sViewsWithIds.put(R.id.textView33, 22);
        sViewsWithIds.put(R.id.textView34, 23);
        sViewsWithIds.put(R.id.textView35, 24);
        sViewsWithIds.put(R.id.textView36, 25);
        sViewsWithIds.put(R.id.textView37, 26);
        sViewsWithIds.put(R.id.btnNext, 27);
        sViewsWithIds.put(R.id.lblFirstName, 28);
        sViewsWithIds.put(R.id.lblMiddleName, 29);
        sViewsWithIds.put(R.id.lblLastName, 30);
        sViewsWithIds.put(R.id.lblBirthdate, 31);
        sViewsWithIds.put(R.id.lblMobileNumber, 32);
        sViewsWithIds.put(R.id.lblEmail, 33);
        sViewsWithIds.put(R.id.lblCitizenship, 34);
        sViewsWithIds.put(R.id.lblSex, 35);
        sViewsWithIds.put(R.id.lblCountry, 36);
        sViewsWithIds.put(R.id.lblProvince, 37);
        sViewsWithIds.put(R.id.lblCity, 38);
        sViewsWithIds.put(R.id.lblBarangay, 39);
        sViewsWithIds.put(R.id.lblAddressLine1, 40);
        sViewsWithIds.put(R.id.lblAddressLine2, 41);
        sViewsWithIds.put(R.id.lblPostalCode, 42);
        sViewsWithIds.put(R.id.lblCompleteAddress, 43);
        sViewsWithIds.put(R.id.lblSuffix, 44);
        sViewsWithIds.put(R.id.guideline6, 45);
    }

    public PersonalDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 46 is the array length, one more than the highest slot, 45, in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout; none of them has a binding field.
    private PersonalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps no view references, so nothing from the array is passed on.
        super(bindingComponent, root);
        // Every cast checks the slot's widget type, so if the layout changes a view to another
        // class, construction fails with ClassCastException.
        AppCompatButton btnNext = (AppCompatButton) bindings[27];
        LinearLayoutCompat containerAddressDetails = (LinearLayoutCompat) bindings[17];
        LinearLayoutCompat containerPersonalDetails = (LinearLayoutCompat) bindings[5];
        View divider = (View) bindings[6];
        View dividerAddress = (View) bindings[18];
        // A Guideline sits in slot 45, the last one in the map, so the array must keep its length
        // of 46.
        Guideline guideline6 = (Guideline) bindings[45];
        TextView lblAddress = (TextView) bindings[16];
        TextView lblAddressLine1 = (TextView) bindings[40];
        TextView lblAddressLine2 = (TextView) bindings[41];
        TextView lblBarangay = (TextView) bindings[39];
        TextView lblBirthdate = (TextView) bindings[31];
        TextView lblCitizenship = (TextView) bindings[34];
        TextView lblCity = (TextView) bindings[38];
        TextView lblCompleteAddress = (TextView) bindings[43];
        TextView lblCountry = (TextView) bindings[36];
        TextView lblEmail = (TextView) bindings[33];
        TextView lblFirstName = (TextView) bindings[28];
        TextView lblLastName = (TextView) bindings[30];
        TextView lblMiddleName = (TextView) bindings[29];
        TextView lblMobileNumber = (TextView) bindings[32];
        TextView lblPostalCode = (TextView) bindings[42];
        TextView lblProvince = (TextView) bindings[37];
        TextView lblSex = (TextView) bindings[35];
        TextView lblSuffix = (TextView) bindings[44];
        MaterialCardView materialCardView0 = (MaterialCardView) bindings[2];
        // Slot 3 holds a SpannableTextView, so the layout must keep that widget class for the cast
        // to succeed.
        SpannableTextView spannableTextView0 = (SpannableTextView) bindings[3];
        TextView textView16 = (TextView) bindings[7];
        TextView textView18 = (TextView) bindings[8];
        TextView textView19 = (TextView) bindings[9];
        TextView textView20 = (TextView) bindings[11];
        TextView textView21 = (TextView) bindings[12];
        TextView textView245 = (TextView) bindings[1];
        TextView textView246 = (TextView) bindings[4];
        TextView textView25 = (TextView) bindings[13];
        TextView textView26 = (TextView) bindings[14];
        TextView textView29 = (TextView) bindings[15];
        TextView textView30 = (TextView) bindings[19];
        TextView textView31 = (TextView) bindings[20];
        TextView textView32 = (TextView) bindings[21];
        TextView textView33 = (TextView) bindings[22];
        TextView textView34 = (TextView) bindings[23];
        TextView textView35 = (TextView) bindings[24];
        TextView textView36 = (TextView) bindings[25];
        TextView textView37 = (TextView) bindings[26];
        TextView textView38 = (TextView) bindings[10];
        // The root is read from slot 0 and its tag cleared before the root is tagged with this
        // binding.
        NestedScrollView oldroot = (NestedScrollView) bindings[0];
        oldroot.setTag(null);
        // Tagging the root under R.id.dataBinding lets the data binding library return this
        // binding for the root view.
        root.setTag(R.id.dataBinding, this);
        // Invalidate all.
        synchronized (this) {
            // The single bit 0x1 keeps hasPendingBindings() true until the first executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        // Only schedules the first pass, and the flag stays set until that pass runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag under the lock is the whole pass, since nothing in the layout is bound
        // to a value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only between a constructor or invalidateAll() call and the next executeBindings().
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no slot can report a change and no rebind is
        // requested from here.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Setting 0x1 and requesting a rebind makes hasPendingBindings() true until the next pass
        // clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is reported as set, a null value included, and nothing is stored
        // because the class has no variable fields to keep it in.
        boolean variableSet = true;
            return variableSet;
    }
}
