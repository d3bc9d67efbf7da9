/*
 * Maps a selfie capture screen's thirty identified views into a thirty-one-slot array. It hands
 * six of them to the superclass: back button, continue button, loader switcher, preview image,
 * retake card and take-selfie button. Nothing is bound to data, so executeBindings only clears the
 * dirty mask and a rebind request just turns hasPendingBindings back to false. Construction and
 * invalidateAll set the mask to 1 and call requestRebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

public final class SelfieCaptureBinding extends CardSwitcherBaseBinding {

    /**
     * Every slot from 1 to 30 comes from a view id. Slot 0, the root coordinator layout, is found
     * through its binding tag.
     */
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backBtn, 1);
        VIEW_IDS.put(R.id.kycLoader, 2);
        VIEW_IDS.put(R.id.progressBar1, 3);
        VIEW_IDS.put(R.id.progressBar2, 4);
        VIEW_IDS.put(R.id.progressBar3, 5);
        VIEW_IDS.put(R.id.textView245, 6);
        VIEW_IDS.put(R.id.textView5, 7);
        VIEW_IDS.put(R.id.takeSelfieBtn, 8);
        VIEW_IDS.put(R.id.imageView22, 9);
        VIEW_IDS.put(R.id.textView6, 10);
        VIEW_IDS.put(R.id.imageView23, 11);
        VIEW_IDS.put(R.id.textView7, 12);
        VIEW_IDS.put(R.id.imageView24, 13);
        VIEW_IDS.put(R.id.textView8, 14);
        VIEW_IDS.put(R.id.imageView25, 15);
        VIEW_IDS.put(R.id.textView9, 16);
        VIEW_IDS.put(R.id.imageView26, 17);
        VIEW_IDS.put(R.id.textView10, 18);
        VIEW_IDS.put(R.id.imageView27, 19);
        VIEW_IDS.put(R.id.textView11, 20);
        VIEW_IDS.put(R.id.constraintLayout13, 21);
        VIEW_IDS.put(R.id.containerProfile, 22);
        VIEW_IDS.put(R.id.previewPhoto, 23);
        VIEW_IDS.put(R.id.progress, 24);
        VIEW_IDS.put(R.id.textView71, 25);
        VIEW_IDS.put(R.id.textView72, 26);
        VIEW_IDS.put(R.id.continueBtn, 27);
        VIEW_IDS.put(R.id.retakeBtn, 28);
        VIEW_IDS.put(R.id.retake, 29);
        VIEW_IDS.put(R.id.guideline2, 30);
    }

    public long mDirtyFlags;

    public SelfieCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {

        this(
                bindingComponent,
                rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 31, null, VIEW_IDS)
        );
    }

    private SelfieCaptureBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] variableValues
    ) {

        // Each cast must match the view type in the layout. For example, retakeBtn in slot 28 must
        // be a CardView and kycLoader in slot 2 a ViewSwitcher, or construction throws
        // ClassCastException.
        super(
                bindingComponent,
                rootView,
                (ImageView) variableValues[1],
                (AppCompatButton) variableValues[27],
                (ViewSwitcher) variableValues[2],
                (ImageView) variableValues[23],
                (CardView) variableValues[28],
                (AppCompatButton) variableValues[8]
        );

        // Only the root's tag is cleared, since it is the one view found by tag.
        mDirtyFlags = -1;
        ((CoordinatorLayout) variableValues[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);

        synchronized (this) {

            // Bit 1 here is the refresh bit; no variable bit exists.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Zero observed fields are registered, so nothing is handled.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {

            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // No view depends on data, so the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any id without storing it.
        boolean variableSet = true;
            return variableSet;
    }
}
