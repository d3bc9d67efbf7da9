/*
 * Binds a card layout: the mapped views go to CardLayoutBinding, and a dirty-flag word records
 * what executeBindings must redo. The constructor and invalidateAll both set bit 4 and call
 * requestRebind, so the next pass runs both branches. Bits 1 and 4 (mask 5) drive the card's
 * visibility, and bits 2 and 4 (mask 6) rebind the image and text. Every access to dirtyFlags
 * holds the instance lock, and executeBindings takes a snapshot and zeroes the word in one locked
 * step, so bits set during a pass wait for the next one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import egov.app.R;
import imaging.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CardLayoutBindingImpl extends CardLayoutBinding {
    /**
     * Maps two view ids to slots 4 and 5 of the array that mapBindings fills; the constructor
     * reads those slots back by index.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true even before the constructor
     * narrows it to 4.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexes.put(R.id.txtMobileNumber, 4);
        idIndexes.put(R.id.guideline3, 5);
    }

    public CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, indexes 0 to 5; the count must stay above the highest index used in idIndexes
        // and in the constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        super(bindingComponent, root,
                (MaterialCardView) objAttrs[3],
                (ConstraintLayout) objAttrs[0],
                (ImageView) objAttrs[1],
                (TextView) objAttrs[2]);

        Guideline objView1 = (Guideline) objAttrs[5];
        TextView objView5 = (TextView) objAttrs[4];
        // Resets the tag of each view kept by the base class to null once mapping is done.
        card.setTag(null);
        container.setTag(null);
        image.setTag(null);
        text.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key the data binding library
        // uses to find a view's binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object viewModel, int bindingId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after the constructor dirtyFlags is 4, so 4 & 5 = 4 and the visibility branch
        // runs.
        long cardChanged = dirtyFlags & 5L;
        int cardVisibility;
        if (cardChanged != 0L) {
            // safeUnbox gives false for a null Boolean, so with this input the branch below picks
            // 8 each time it runs.
            boolean isSegmentValue = ViewDataBinding.safeUnbox((Boolean) null);
            if (cardChanged != 0L) {
                // Bits 16 and 8 are added only to the local copy and are not read again in this
                // pass.
                dirtyFlags |= isSegmentValue ? 16L : 8L;
            }
            // The card is GONE (8) unless the flag is set.
            if (!isSegmentValue) {
                cardVisibility = 8;
            } else {
                cardVisibility = 0;
            }
        } else {
            cardVisibility = 0;
        }
        // With flags 4, 4 & 6 = 4, so the first pass also rebinds the image and the text.
        long contentChanged = 6L & dirtyFlags;
        if ((dirtyFlags & 5L) != 0) {
            card.setVisibility(cardVisibility);
        }
        if (contentChanged != 0) {
            ImageBindingAdapter.loadImage(image, null, false);
            TextViewBindingAdapter.setText(text, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping other pending bits; bit 4 alone satisfies
                // both masks, 5 and 6, so a full pass follows.
                this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports every variable id as accepted while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
