/*
 * Fills two text views of a success screen with one of two message pairs, chosen by a nullable
 * Boolean, and tracks pending work in a dirty mask. setEnabled sets bit 1; construction and
 * invalidateAll set the mask to 2. Either bit makes executeBindings load both strings from
 * resources and set them. The enabled value and the secondText and thirdText fields are declared
 * in the superclass.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import egov.app.R;

public final class MpinSuccessBindingImpl extends BooleanTextBinding {

    /**
     * Puts the image and the countdown label in slots 3 and 4 of a five-slot array. Slots 0 to 2,
     * the root and the two message views, come from binding tags.
     */
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageView7, 3);
        VIEW_IDS.put(R.id.lblCountDown, 4);
    }

    public long mDirtyFlags;

    public MpinSuccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {

        this(
                bindingComponent,
                rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, VIEW_IDS)
        );
    }

    private MpinSuccessBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] variableValues
    ) {

        // Slot 4, the countdown label, goes first, and slots 1 and 2 become secondText and
        // thirdText. The order must follow the superclass constructor.
        super(
                bindingComponent,
                rootView,
                ((TextView) variableValues[4]),
                ((TextView) variableValues[1]),
                ((TextView) variableValues[2])
        );

        mDirtyFlags = -1;
        ((ConstraintLayout) variableValues[0]).setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);

        synchronized (this) {

            // 2 makes the first pass set both messages even if setEnabled is never called.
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
            // Taking and zeroing the mask under the lock means a setEnabled during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Boolean data = enabled;
        String secondTextText = null;
        String thirdTextText = null;

        if ((dirtyFlags & 3L) != 0) {

            // safeUnbox turns null into false, so an unset value picks the congratulations pair.
            boolean isReset = ViewDataBinding.safeUnbox(data);

            if ((dirtyFlags & 3L) != 0) {

                if (isReset) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }


            final Resources secondTextString = secondText.getResources();
            // Worked case: true gives you_have_successfully_change_your_mpin and
            // create_new_mpin_you_can_now_use. False or null gives congratulations and
            // you_have_successfully_created_your_account_you_can_now_use.
            secondTextText = secondTextString.getString(isReset ? R.string.you_have_successfully_change_your_mpin : R.string.congratulations);
            thirdTextText = isReset ? thirdText.getResources().getString(R.string.create_new_mpin_you_can_now_use) :
                    thirdText.getResources().getString(R.string.you_have_successfully_created_your_account_you_can_now_use);
        }

        if ((dirtyFlags & 3L) != 0) {

            // Both views are set from the same isReset, so the pair shown always matches.
            TextViewBindingAdapter.setText(secondText, secondTextText);
            TextViewBindingAdapter.setText(thirdText, thirdTextText);
        }
    }

    @Override
    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        // 4 is the id setVariable matches for this value.
        notifyPropertyChanged(4);

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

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
        boolean variableSet = true;
        // Any other id returns false. A non-Boolean value for id 4 throws ClassCastException.
        if (4 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
