/*
 * Binds an updates list item. Five views from slots 1 to 5 go to the superclass as back icon,
 * logo, title, subtitle and footer, and every refresh pass clears them. Construction and
 * invalidateAll set the dirty mask to 2 and request a rebind. executeBindings takes and clears the
 * mask under the lock, then passes null to the image adapter for both images and null text to the
 * three labels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import egov.app.R;
import imaging.ImageBindingAdapter;

public final class UpdatesItemBindingImpl extends HeaderInfoBaseBinding {

    /**
     * Two ids fill slots 6 and 7 of the eight-slot array. Slots 0 to 5 come from binding tags.
     */
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.updatesItem, 6);
        VIEW_IDS.put(R.id.materialCardView4, 7);
    }

    public long mDirtyFlags;

    public UpdatesItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {

        this(
                bindingComponent,
                rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, VIEW_IDS)
        );
    }

    private UpdatesItemBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] variableValues
    ) {

        // The root in slot 0 is not passed on; it is only used below to clear its tag.
        super(
                bindingComponent,
                rootView,
                (AppCompatImageView) variableValues[1],
                (ImageView) variableValues[2],
                (TextView) variableValues[3],
                (TextView) variableValues[4],
                (TextView) variableValues[5]
        );

        mDirtyFlags = -1;
        // Tags on the views found by tag are cleared, and then the root is pointed at this
        // binding.
        backIcon.setTag(null);
        ((ConstraintLayout) variableValues[0]).setTag(null);
        logoImage.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        footerText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);

        synchronized (this) {

            // 2 ensures the first pass clears the views even though no variable is ever set.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after construction the mask is 2, and 2 & 3 is nonzero, so all five views are
        // cleared. The stored mask is already 0 by then.
        if ((dirtyFlags & 3L) != 0) {

            ImageBindingAdapter.loadImage(backIcon, null,
                    false);
            ImageBindingAdapter.loadImage(logoImage, null,
                    false);
            TextViewBindingAdapter.setText(titleText, null);
            TextViewBindingAdapter.setText(subtitleText, null);
            TextViewBindingAdapter.setText(footerText, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask; 2 still enters the clearing branch.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is declared, so every id is reported as set and ignored.
            return variableSet;
    }
}
