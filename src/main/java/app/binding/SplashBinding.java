package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.airbnb.lottie.LottieAnimationView;

import egov.app.R;

/**
 * Splash binding with no bound expressions: d() only clears flags and k() never reports a change.
 */
public final class SplashBinding extends SplashBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imgBackground, 1);
        sViewsWithIds.put(R.id.logoLoader, 2);
        sViewsWithIds.put(R.id.viewLogo, 3);
        sViewsWithIds.put(R.id.imgLogo, 4);
    }

    public SplashBinding(e_2 bindingComponent, View root) {
        // 5 is the bindings array size: highest slot 4 plus one.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 5, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be passed on to the base binding.
    private SplashBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // The base gets slots 1, 2 and 3 in that order.
        super(bindingComponent, root,
                (ImageView) bindings[1], (ViewSwitcher) bindings[2], (LottieAnimationView) bindings[3]
        );
        ImageView imgLogo = (ImageView) bindings[4];
        ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Invalidate all.
        synchronized (this) {
            // The single bit 0x1 keeps f() true until the first d() runs.
            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean k(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
