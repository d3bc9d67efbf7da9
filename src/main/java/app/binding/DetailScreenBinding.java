/*
 * Binds a scrolling detail screen whose only bound step is handing the single input field to
 * ViewUtils.resetView on a full binding pass. The static id map places 18 views into slots 2 to 19
 * of a 20-slot array, with the scroll view in slot 0 and the input field in slot 1, which goes to
 * SingleFieldBindingBase. The constructor and invalidateAll arm bit 0x1 and request a rebind.
 * executeBindings swaps the bits to zero under a lock and acts only when that bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;
import utils.ViewUtils;

public final class DetailScreenBinding extends SingleFieldBindingBase {
    
    /**
     * Maps view ids to slot indexes for mapBindings; each index must stay below the slot count of
     * 20, and indexes 0 and 1 are not taken from this map.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView0, 2);
        sViewsWithIds.put(R.id.progressBar0, 3);
        sViewsWithIds.put(R.id.textView0, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.textInputLayout0, 9);
        sViewsWithIds.put(R.id.textView5, 10);
        sViewsWithIds.put(R.id.appCompatButton0, 11);
        sViewsWithIds.put(R.id.textView6, 12);
        sViewsWithIds.put(R.id.space0, 13);
        sViewsWithIds.put(R.id.linearLayout0, 14);
        sViewsWithIds.put(R.id.textView7, 15);
        sViewsWithIds.put(R.id.textView8, 16);
        sViewsWithIds.put(R.id.textView9, 17);
        sViewsWithIds.put(R.id.materialCardView0, 18);
        sViewsWithIds.put(R.id.spannableTextView0, 19);
    }
    
    
    public long mDirtyFlags = -1L;

    public DetailScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
    }

    private DetailScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextInputEditText) bindings[1]);
        // Each slot is cast to the view type the layout must hold; a different view type in a slot
        // throws ClassCastException while the binding is built.
        AppCompatButton appCompatButton0 = (AppCompatButton) bindings[11];
        ImageView imageView0 = (ImageView) bindings[2];
        LinearLayout linearLayout0 = (LinearLayout) bindings[14];
        MaterialCardView materialCardView0 = (MaterialCardView) bindings[18];
        ImageView progressBar0 = (ImageView) bindings[3];
        Space space0 = (Space) bindings[13];
        SpannableTextView spannableTextView0 = (SpannableTextView) bindings[19];
        TextInputEditText inputField = (TextInputEditText) bindings[1];
        TextInputLayout textInputLayout0 = (TextInputLayout) bindings[9];
        TextView textView0 = (TextView) bindings[4];
        TextView textView1 = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[6];
        TextView textView3 = (TextView) bindings[7];
        TextView textView4 = (TextView) bindings[8];
        TextView textView5 = (TextView) bindings[10];
        TextView textView6 = (TextView) bindings[12];
        TextView textView7 = (TextView) bindings[15];
        TextView textView8 = (TextView) bindings[16];
        TextView textView9 = (TextView) bindings[17];

        ((ScrollView) bindings[0]).setTag(null);
        this.inputField.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Under the lock, replaces -1 with just bit 0x1, so hasPendingBindings reports work until
        // the first pass runs.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only bit this class sets, from the constructor and from invalidateAll, so
        // the reset runs on the first pass and again after each invalidateAll, and a pass that
        // finds zero skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.resetView(this.inputField);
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
        // The base registers zero observable fields, so there is never a field change to react to
        // here.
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
