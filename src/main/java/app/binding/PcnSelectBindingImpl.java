/*
 * Maps a layout with three card options, each holding a RadioButton, plus a progress bar, a back
 * image and a next button, onto PlainBinding, which keeps no view fields. The constructor fills a
 * 20-slot array by view id and casts each entry to its expected type. It then resets the root tag,
 * stores itself on the root, sets flag 1 and requests a rebind. executeBindings only clears that
 * flag, so no view is bound to data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import egov.app.R;

public final class PcnSelectBindingImpl extends PlainBinding {
    /**
     * Nineteen ids map to slots 1 to 19; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 so a pass is reported pending from the start.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexes.put(R.id.backBtn, 1);
        idIndexes.put(R.id.progressBar, 2);
        idIndexes.put(R.id.textView245, 3);
        idIndexes.put(R.id.textView5, 4);
        idIndexes.put(R.id.textView6, 5);
        idIndexes.put(R.id.containerPCN, 6);
        idIndexes.put(R.id.textView7, 7);
        idIndexes.put(R.id.textView8, 8);
        idIndexes.put(R.id.rdPCN, 9);
        idIndexes.put(R.id.containerClaimStub, 10);
        idIndexes.put(R.id.textView9, 11);
        idIndexes.put(R.id.textView10, 12);
        idIndexes.put(R.id.rdClaimStab, 13);
        idIndexes.put(R.id.textView11, 14);
        idIndexes.put(R.id.containerNoPCN, 15);
        idIndexes.put(R.id.textView12, 16);
        idIndexes.put(R.id.textView13, 17);
        idIndexes.put(R.id.rdWithoutId, 18);
        idIndexes.put(R.id.btnNext, 19);
    }

    public PcnSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots, indexes 0 to 19; moving an id in idIndexes past 19 requires raising this
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private PcnSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        // PlainBinding takes only the component and root, so none of the mapped views become
        // fields of the base class.
        super(bindingComponent, root);

        // Each cast throws ClassCastException if the view at that id in the layout is of another
        // type.
        ImageView objView0 = (ImageView) objAttrs[1];
        AppCompatButton objView1 = (AppCompatButton) objAttrs[19];
        CardView objView2 = (CardView) objAttrs[10];
        CardView objView3 = (CardView) objAttrs[15];
        CardView objView4 = (CardView) objAttrs[6];
        ProgressBar objView5 = (ProgressBar) objAttrs[2];
        RadioButton objView6 = (RadioButton) objAttrs[13];
        RadioButton objView7 = (RadioButton) objAttrs[9];
        RadioButton objView8 = (RadioButton) objAttrs[18];
        TextView objView9 = (TextView) objAttrs[12];
        TextView objView10 = (TextView) objAttrs[14];
        TextView objView11 = (TextView) objAttrs[16];
        TextView objView12 = (TextView) objAttrs[17];
        TextView objView13 = (TextView) objAttrs[3];
        TextView objView14 = (TextView) objAttrs[4];
        TextView objView15 = (TextView) objAttrs[5];
        TextView objView16 = (TextView) objAttrs[7];
        TextView objView17 = (TextView) objAttrs[8];
        TextView objView18 = (TextView) objAttrs[11];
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
