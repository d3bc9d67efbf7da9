/*
 * Wires the splash layout to ActivitySplashBinding. The public constructor maps the layout into 5
 * slots. The private one passes the background image, the ViewSwitcher and the animation view to
 * the base, tags the root and schedules one rebind. After that only a single dirty bit changes:
 * invalidateAll() sets it and executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import databinding.ActivitySplashBinding;
import egov.app.R;

/**
 * Splash binding with no bound expressions: executeBindings() only clears flags and onFieldChange() never reports a change.
 */
public final class SplashBinding extends ActivitySplashBinding {
    /**
     * Maps ids to slots 1 to 4. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imgBackground, 1);
        sViewsWithIds.put(R.id.logoLoader, 2);
        sViewsWithIds.put(R.id.viewLogo, 3);
        sViewsWithIds.put(R.id.imgLogo, 4);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        // 5 covers slot 0 through slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be passed on to the base binding.
    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 hold imgBackground, logoLoader and viewLogo. logoLoader must be a
        // ViewSwitcher and viewLogo a LottieAnimationView in the layout, or the cast throws.
        super(bindingComponent, root,
                (ImageView) bindings[1], (ViewSwitcher) bindings[2], (LottieAnimationView) bindings[3]
        );
        ImageView imgLogo = (ImageView) bindings[4];
        ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        // Tagging the root lets the data binding library return this binding for that view.
        root.setTag(R.id.dataBinding, this);
        // Invalidate all.
        synchronized (this) {
            // The single bit 0x1 keeps hasPendingBindings() true until the first executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }
}
