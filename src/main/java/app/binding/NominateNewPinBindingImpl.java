/*
 * Binds the new-PIN screen: mapped views go to NominateNewPinBinding, a ClickCallback built around
 * this object is set as secondButton's click listener, and onClick forwards to the current
 * NominateNewPinViewModel. Bit 1 of dirtyFlags marks a newly set view model and bit 2 a full
 * refresh; only bit 2 makes executeBindings attach the listener. Because onClick reads mViewModel
 * at click time, a new view model takes effect without reattaching the listener. Every access to
 * dirtyFlags holds the instance lock.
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
import com.soldedor.egov.ui.changepin.newpin.NominateNewPinViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import egov.app.R;
import ue.ClickCallback;

public final class NominateNewPinBindingImpl extends NominateNewPinBinding implements ClickCallback.ClickListener {
    /**
     * Maps view ids to slots 2 to 11 of the mapBindings array; slot 0 is the root and slot 1 is
     * not listed here.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true until the first pass.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback clickListener;

    static {
        idIndexes.put(R.id.backBtn, 2);
        idIndexes.put(R.id.progressBar1, 3);
        idIndexes.put(R.id.progressBar2, 4);
        idIndexes.put(R.id.progressBar3, 5);
        idIndexes.put(R.id.txtTitle, 6);
        idIndexes.put(R.id.textView12, 7);
        idIndexes.put(R.id.txtMpinInstruction, 8);
        idIndexes.put(R.id.btnClear, 9);
        idIndexes.put(R.id.otpField, 10);
        idIndexes.put(R.id.textView14, 11);
    }

    public NominateNewPinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indexes 0 to 11; the count must stay above the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private NominateNewPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        // Unlike the change-PIN binding, the base also keeps the indicator at slot 5
        // (progressBar3) and the text views at slots 7, 8 and 6, in that parameter order.
        super(bindingComponent, root,
                (ImageView) objAttrs[2],
                (AppCompatButton) objAttrs[9],
                (AppCompatButton) objAttrs[1],
                (PinEntryEditText) objAttrs[10],
                (LinearProgressIndicator) objAttrs[5],
                (TextView) objAttrs[7],
                (TextView) objAttrs[8],
                (TextView) objAttrs[6]);

        LinearProgressIndicator objView4 = (LinearProgressIndicator) objAttrs[3];
        LinearProgressIndicator objView5 = (LinearProgressIndicator) objAttrs[4];
        TextView objView8 = (TextView) objAttrs[11];
        secondButton.setTag(null);
        ((ConstraintLayout) objAttrs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before requestRebind so executeBindings finds it set; onClick ignores the id 1
        // passed here.
        this.clickListener = new ClickCallback(this, 1);
        synchronized (this) {
            // Bit 2 alone, so the first pass attaches the click listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object viewModel, int bindingId) {
        return false;
    }

    @Override
    public final void setViewModel(NominateNewPinViewModel viewModel) {
        // Stores the model, flags bit 1 under the lock, then announces property id 16, the same id
        // setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 is tested; a pass caused by setViewModel alone (flags = 1) leaves the
        // listener in place.
        if ((dirtyFlags & 2) != 0) {
            secondButton.setOnClickListener(clickListener);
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
    public final void onClick(int sourceId) {
        NominateNewPinViewModel vModel = mViewModel;
        // Clicks with no view model set are ignored.
        if ((vModel != null ? true : false)) {
            vModel.onButtonClick();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; a pending bit 1 is dropped, and bit 2 reattaches the
                // listener on the next pass.
                this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the only variable taken; other ids return false and change nothing.
        if (16 == variableId) {
            setViewModel((NominateNewPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
