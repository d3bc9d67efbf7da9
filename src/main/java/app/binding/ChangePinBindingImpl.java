/*
 * Binds the change-PIN screen: mapped views go to ChangePinBinding, a ClickCallback built around
 * this object is set as secondButton's click listener, and onClick forwards to the current
 * ChangePinViewModel. Bit 1 of dirtyFlags marks a newly set view model and bit 2 a full refresh;
 * only bit 2 makes executeBindings attach the listener. Because onClick reads mViewModel when the
 * click happens, swapping the view model needs no new listener. Every access to dirtyFlags holds
 * the instance lock.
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
import com.soldedor.egov.ui.changepin.ChangePinViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import egov.app.R;
import ue.ClickCallback;

public final class ChangePinBindingImpl extends ChangePinBinding implements ClickCallback.ClickListener {
    /**
     * Maps view ids to slots 2 to 11 of the mapBindings array; slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true until the first pass clears it.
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

    public ChangePinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indexes 0 to 11; the count must stay above the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private ChangePinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        super(bindingComponent, root,
                (ImageView) objAttrs[2],
                (AppCompatButton) objAttrs[9],
                (AppCompatButton) objAttrs[1],
                (PinEntryEditText) objAttrs[10]);

        LinearProgressIndicator objView5 = (LinearProgressIndicator) objAttrs[3];
        LinearProgressIndicator objView6 = (LinearProgressIndicator) objAttrs[4];
        LinearProgressIndicator objView7 = (LinearProgressIndicator) objAttrs[5];
        TextView objView8 = (TextView) objAttrs[7];
        TextView objView9 = (TextView) objAttrs[11];
        TextView objView10 = (TextView) objAttrs[8];
        TextView objView11 = (TextView) objAttrs[6];
        secondButton.setTag(null);
        ((ConstraintLayout) objAttrs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before requestRebind so the field is set when executeBindings reads it; onClick
        // ignores the id 1 given here.
        this.clickListener = new ClickCallback(this, 1);
        synchronized (this) {
            // Bit 2 alone: the first pass attaches the click listener, and bit 1 stays clear until
            // a view model is set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object viewModel, int bindingId) {
        return false;
    }

    @Override
    public final void setViewModel(ChangePinViewModel viewModel) {
        // Stores the model before flagging bit 1, then announces property id 17, the same id
        // setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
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
        // listener as it was.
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
        ChangePinViewModel vModel = mViewModel;
        // A click before any view model is set, or after it is set to null, does nothing.
        if ((vModel != null ? true : false)) {
            vModel.onButtonClick();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending bit 1 is dropped; bit 2 still makes the
                // next pass reattach the listener.
                this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable taken; any other id returns false and leaves mViewModel
        // unchanged.
        if (17 == variableId) {
            setViewModel((ChangePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
