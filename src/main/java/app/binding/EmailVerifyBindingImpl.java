/*
 * Maps the views of an email verification layout into EmailPinBinding's fields and binds no data.
 * The constructor fills a 19-slot array through mapBindings, passes nine entries to the base
 * constructor in that constructor's parameter order, then sets bit 1 and requests a rebind.
 * executeBindings only clears the flags, so a pass changes no view; the flag word only lets
 * hasPendingBindings report whether a pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.card.MaterialCardView;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;

public final class EmailVerifyBindingImpl extends app.binding.EmailPinBinding {
    /**
     * Slots 1 to 18 are found by view id; slot 0 is the ScrollView root read in the constructor.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 so a pass is reported pending from the start.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexes.put(R.id.constraintLayout0, 1);
        idIndexes.put(R.id.imageView0, 2);
        idIndexes.put(R.id.textView0, 3);
        idIndexes.put(R.id.textView1, 4);
        idIndexes.put(R.id.textView2, 5);
        idIndexes.put(R.id.textView3, 6);
        idIndexes.put(R.id.textView4, 7);
        idIndexes.put(R.id.textInputEditText, 8);
        idIndexes.put(R.id.textView5, 9);
        idIndexes.put(R.id.appCompatButton0, 10);
        idIndexes.put(R.id.materialCardView0, 11);
        idIndexes.put(R.id.spannableTextView0, 12);
        idIndexes.put(R.id.appCompatButton1, 13);
        idIndexes.put(R.id.containerEmail, 14);
        idIndexes.put(R.id.textView7, 15);
        idIndexes.put(R.id.txtMobileNumber, 16);
        idIndexes.put(R.id.btnEditEmail, 17);
        idIndexes.put(R.id.space0, 18);
    }

    public EmailVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots, indexes 0 to 18; the count must stay above the highest index in idIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private EmailVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        // Slot to field, by position: slot 8 (textInputEditText) becomes pinInput, slot 17
        // (btnEditEmail) becomes titleText, slot 5 (textView2) becomes linkText, and slot 16
        // (txtMobileNumber) becomes errorText.
        super(bindingComponent, root,
                (AppCompatButton) objAttrs[10],
                (AppCompatButton) objAttrs[13],
                (TextView) objAttrs[17],
                (SpannableTextView) objAttrs[12],
                (PinEntryEditText) objAttrs[8],
                (SpannableTextView) objAttrs[5],
                (TextView) objAttrs[7],
                (TextView) objAttrs[9],
                (TextView) objAttrs[16]);

        ConstraintLayout objView0 = (ConstraintLayout) objAttrs[1];
        LinearLayout objView8 = (LinearLayout) objAttrs[14];
        ImageView objView1 = (ImageView) objAttrs[2];
        MaterialCardView objView2 = (MaterialCardView) objAttrs[11];
        Space objView3 = (Space) objAttrs[18];
        TextView objView4 = (TextView) objAttrs[3];
        TextView objView5 = (TextView) objAttrs[4];
        TextView objView6 = (TextView) objAttrs[6];
        TextView objView7 = (TextView) objAttrs[15];
        ((ScrollView) objAttrs[0]).setTag(null);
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
        // Zeroes the flags without touching any view, so hasPendingBindings turns false and
        // nothing else changes.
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
        synchronized(this) {
                // Same single bit the constructor sets.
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
