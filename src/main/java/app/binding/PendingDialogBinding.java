package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

/**
 * Binds the pending dialog. Slot 0 is the root, slots 1 to 4 come from sViewsWithIds, and slot 4
 * is the dismiss button.
 */
public final class PendingDialogBinding extends PendingAccountBinding {
    
    /**
     * The highest slot, 4, is below the count of 5 passed in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ResourceIds.imageView15, 1);
        sViewsWithIds.put(R.ResourceIds.textView27, 2);
        sViewsWithIds.put(R.ResourceIds.textView28, 3);
        sViewsWithIds.put(R.ResourceIds.btnDismiss, 4);
    }
    
    
    public long mDirtyFlags = -1L;

    public PendingDialogBinding(DataBindingComponent bindingComponent, View view
    ) {
        final Object[] bindings = ViewDataBinding.j(bindingComponent, view, 5,
                sViewsWithIds);
        AppCompatButton dismissButton = (AppCompatButton) bindings[4];
        ImageView imageView15 = (ImageView) bindings[1];
        TextView textView27 = (TextView) bindings[2];
        TextView textView28 = (TextView) bindings[3];
        super(bindingComponent, view, dismissButton);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.ResourceIds.dataBinding, this);
        // This bit only makes hasPendingBindings report work until the first pass clears it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound, so a pass only clears the dirty bits.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports work while any dirty bit is set, reading under the same lock as the writers.
     */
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
        return false;
    }

}
