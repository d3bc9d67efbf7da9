/*
 * Wires the PIN entry layout to its base binding. The public constructor maps the layout into 10
 * slots. The private one passes the clear button, next button and PIN field to the base, tags the
 * root and schedules one rebind. The remaining methods only set, clear and report the single dirty
 * flag.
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

import com.alimuzaffar.lib.pin.PinEntryEditText;

import egov.app.R;

/**
 * PIN entry binding with no bound expressions. executeBindings() only clears flags and onFieldChange() never reports a
 * change.
 */
public final class PinEntryBinding extends PinEntryBaseBinding {
    /**
     * Maps layout ids to slots 1 to 9. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.textView12, 4);
        sViewsWithIds.put(R.id.txtMpinInstruction, 5);
        sViewsWithIds.put(R.id.btnClear, 6);
        sViewsWithIds.put(R.id.otpView, 7);
        sViewsWithIds.put(R.id.textView14, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
    }

    public PinEntryBinding(DataBindingComponent bindingComponent, View root) {
        // 10 covers slot 0 through the highest mapped slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be passed on to the base binding.
    private PinEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 9 and 7 (btnClear, btnNext, otpView) fill clearButton, nextButton and pinEntry
        // in that order. Swapping the two button slots would raise no cast error, since both are
        // AppCompatButton, but would bind each field to the other button.
        super(bindingComponent, root,
                (AppCompatButton) bindings[6], (AppCompatButton) bindings[9], (PinEntryEditText) bindings[7]
        );
        ImageView backBtn = (ImageView) bindings[1];
        // The progressBar id is cast to ImageView, so the layout must use an ImageView there.
        ImageView progressBar = (ImageView) bindings[2];
        TextView textView12 = (TextView) bindings[4];
        TextView textView14 = (TextView) bindings[8];
        TextView txtMpinInstruction = (TextView) bindings[5];
        TextView txtTitle = (TextView) bindings[3];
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
                // Sets the one flag bit, so hasPendingBindings() is true until the next
                // executeBindings().
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any variable id, even one this layout does not use, reports success and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
