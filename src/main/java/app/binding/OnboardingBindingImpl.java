/*
 * Maps an onboarding layout's views into OnboardingBinding: a DotsIndicator, a TextView, a
 * CustomWrapContentViewPager and an AppCompatButton, taken from slots 3, 7, 2 and 4 of an
 * eight-slot array. No data is bound. The constructor and invalidateAll set the flag word to 1 and
 * request a rebind, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.soldedor.egov.util.common.CustomWrapContentViewPager;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import egov.app.R;

public final class OnboardingBindingImpl extends OnboardingBinding {
    /**
     * Slots 1 to 7 are found by view id; slot 0 is the ScrollView root.
     */
    public static final SparseIntArray idIndexes = new SparseIntArray();
    /**
     * Starts at -1 so a pass is reported pending from the start.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexes.put(R.id.imageView25, 1);
        idIndexes.put(R.id.onboardingPager, 2);
        idIndexes.put(R.id.dotsIndicator, 3);
        idIndexes.put(R.id.signupBtn, 4);
        idIndexes.put(R.id.linearLayout2, 5);
        idIndexes.put(R.id.textView3, 6);
        idIndexes.put(R.id.loginBtn, 7);
    }

    public OnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7; the count must stay above the highest index in idIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idIndexes));
    }

    // Receives the views mapped from the layout before the base class is built.
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objAttrs) {
        // The view with id loginBtn (slot 7) is passed where the base expects a TextView, and
        // signupBtn (slot 4) fills the AppCompatButton parameter.
        super(bindingComponent, root,
                (DotsIndicator) objAttrs[3],
                (TextView) objAttrs[7],
                (CustomWrapContentViewPager) objAttrs[2],
                (AppCompatButton) objAttrs[4]);

        ImageView objView0 = (ImageView) objAttrs[1];
        LinearLayout objView1 = (LinearLayout) objAttrs[5];
        MaterialTextView objView2 = (MaterialTextView) objAttrs[6];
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
        synchronized (this) {
            // Clears the flags and touches no view.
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
                // Overwrites with the single bit 1, the only bit this binding uses.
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
