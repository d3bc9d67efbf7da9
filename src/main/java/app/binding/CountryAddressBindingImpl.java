/*
 * Binds a Profile's foreign address into the address input and tracks pending work in a dirty bit
 * mask. setProfile sets bit 1, while construction and invalidateAll set the mask to 2.
 * requestRebind schedules executeBindings, which snapshots and clears the mask under the lock and
 * then acts on it. Bit 1 or 2 rewrites the address text; only bit 2 also passes the input to
 * ViewUtils.resetView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.data.model.Profile;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import egov.app.R;
import utils.ViewUtils;

public final class CountryAddressBindingImpl extends CountryAddressBinding {

    /**
     * Maps layout ids to slots in the ten-slot array filled by mapBindings. Slots 0 and 1, the
     * root scroll view and the address input, are not listed, so they are found through their
     * binding tags.
     */
    @NonNull
    public static final SparseIntArray VIEW_IDS2;

    static {
        VIEW_IDS2 = new SparseIntArray();
        VIEW_IDS2.put(R.id.backBtn, 2);
        VIEW_IDS2.put(R.id.textView245, 3);
        VIEW_IDS2.put(R.id.textView5, 4);
        VIEW_IDS2.put(R.id.textView6, 5);
        VIEW_IDS2.put(R.id.inputLayoutCountry, 6);
        VIEW_IDS2.put(R.id.txtCountry, 7);
        VIEW_IDS2.put(R.id.inputLayoutAddress, 8);
        VIEW_IDS2.put(R.id.btnNext, 9);
    }

    public long mDirtyFlags;

    public CountryAddressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {

        this(
                bindingComponent,
                rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 10, null, VIEW_IDS2)
        );
    }

    private CountryAddressBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] variableValues
    ) {

        // Slot 9 is the next button, 1 the address input and 7 the txtCountry view used as
        // countryInput. The order must match the superclass constructor's parameters.
        super(
                bindingComponent,
                rootView,
                ((ImageView) variableValues[2]),
                ((AppCompatButton) variableValues[9]),
                ((TextInputEditText) variableValues[1]),
                ((TextInputEditText) variableValues[7])
        );

        mDirtyFlags = -1;
        ((NestedScrollView) variableValues[0]).setTag(null);
        // Clears the binding tags mapBindings used to find these views. The root then carries this
        // binding under R.id.dataBinding, so it can be found from the view.
        addressInput.setTag(null);
        rootView.setTag(R.id.dataBinding, this);

        synchronized (this) {

            // 2 requests a full refresh, so the first pass both sets the text and resets the
            // input.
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

        // Copy and clear under the lock, so a setProfile during the pass sets a fresh bit and
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Profile data = profile;
        String countryForeignIt0Address = null;

        // Mask 3 tests bits 1 and 2. Example: after setProfile alone the flags are 1; 1 & 3 is
        // nonzero, so the text updates, but 1 & 2 is zero, so no reset runs.
        if ((dirtyFlags & 3L) != 0) {

            // A null profile yields null text.
            countryForeignIt0Address = (data != null) ? data.getForeignAddress() : null;
        }

        if ((dirtyFlags & 3L) != 0) {

            TextViewBindingAdapter.setText(addressInput, countryForeignIt0Address);
        }

        // Runs after construction or invalidateAll, and always after setText within the same pass.
        if ((dirtyFlags & 2L) != 0) {

            ViewUtils.resetView(addressInput);
        }
    }

    @Override
    public final void setProfile(@Nullable Profile profile) {
        this.profile = profile;
        synchronized (this) {

            // OR keeps bit 2 if a full refresh is still pending.
            mDirtyFlags |= 0x1L;
        }

        // 8 is this variable's id, the same one setVariable matches.
        notifyPropertyChanged(8);

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Zero observed fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 2 already enters every branch of
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // A non-Profile value for id 8 throws ClassCastException at the cast. Any other id returns
        // false and nothing is stored.
        if (8 == variableId) {
            setProfile((Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
