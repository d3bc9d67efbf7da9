/*
 * Concrete CountDownBinding that finds its label by view id and binds no data. The constructor
 * maps five slots through mapBindings and hands slot 4 (lblCountDown) to the base as
 * countDownLabel. It then resets the root tag, stores itself on the root, sets flag 1 and requests
 * a rebind, and executeBindings only zeroes the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import egov.app.R;

public final class OtpCountDownBindingImpl extends app.binding.CountDownBinding {
    /**
     * Slots 1 to 4 are found by view id; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 so a pass is reported pending from the start.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexes.put(R.id.imageView7, 1);
        idIndexes.put(R.id.textView241, 2);
        idIndexes.put(R.id.textView266, 3);
        idIndexes.put(R.id.lblCountDown, 4);
    }

    public OtpCountDownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4; the count must stay above the highest index in idIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private OtpCountDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        super(bindingComponent, root,
                (TextView) objAttrs[4]);

        ImageView objView0 = (ImageView) objAttrs[1];
        TextView objView1 = (TextView) objAttrs[2];
        TextView objView2 = (TextView) objAttrs[3];
        ((ConstraintLayout) objAttrs[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks it up.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object viewModel, int bindingId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags and touches no view.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites with bit 1, the only bit used here.
        synchronized(this) {
                this.dirtyFlags = 1L;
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
