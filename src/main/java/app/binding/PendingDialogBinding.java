/*
 * Binds the pending-account layout, which carries no bound data. Slot 4 holds the dismiss button
 * passed to the parent, slots 1 to 3 hold static views, and slot 0 holds the layout. The
 * constructor and invalidateAll only arm bit 0x1 and request a rebind. executeBindings just clears
 * the bits and touches no view, so hasPendingBindings turns false after the first pass.
 */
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

public final class PendingDialogBinding extends PendingAccountBinding {
    
    /**
     * Each index must stay below the slot count of 5 given to mapBindings; index 0 is not taken
     * from this map.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView15, 1);
        sViewsWithIds.put(R.id.textView27, 2);
        sViewsWithIds.put(R.id.textView28, 3);
        sViewsWithIds.put(R.id.btnDismiss, 4);
    }
    
    
    public long mDirtyFlags = -1L;

    public PendingDialogBinding(DataBindingComponent bindingComponent, View view
    ) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private PendingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The button in slot 4 must be an AppCompatButton, or the cast throws ClassCastException
        // while the binding is built.
        super(bindingComponent, view, (AppCompatButton) bindings[4]);
        AppCompatButton dismissButton = (AppCompatButton) bindings[4];
        ImageView imageView15 = (ImageView) bindings[1];
        TextView textView27 = (TextView) bindings[2];
        TextView textView28 = (TextView) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the bits under the lock is the whole pass; without it,
        // hasPendingBindings would stay true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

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

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
