/*
 * Wires the update-app layout to its base binding. The public constructor maps the layout into 5
 * slots. The private one passes the update button, description and title to the base, tags the
 * root and schedules one rebind. The other methods only set, clear and report one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import egov.app.R;

public final class UpdateAppBinding extends UpdateAppBaseBinding {
    /**
     * Maps ids to slots 1 to 4. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imgLogo, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtDescription, 3);
        sViewsWithIds.put(R.id.btnUpdateNow, 4);
    }

    public UpdateAppBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be passed on to the base binding.
    private UpdateAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3 and 2 (btnUpdateNow, txtDescription, txtTitle) go to updateButton,
        // descriptionText and titleText. Both texts are TextView, so swapping slots 3 and 2 would
        // still cast but leave descriptionText pointing at the title view.
        super(bindingComponent, root,
                (AppCompatButton) bindings[4], (TextView) bindings[3], (TextView) bindings[2]
        );
        ImageView imgLogo = (ImageView) bindings[1];
        ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Invalidate all.
        synchronized (this) {
            // The single bit 0x1 keeps hasPendingBindings() true until the first executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit, so hasPendingBindings() stays true until
                // executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any variable id reports success, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
