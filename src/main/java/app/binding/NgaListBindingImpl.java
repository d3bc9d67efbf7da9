/*
 * Concrete binding for a list screen with a search field. The constructor takes a 15-slot view
 * array and passes the back button, list, scroll view, progress bar, swipe refresh layout,
 * empty-state text and animation, and search field to FragmentNgaServiceBinding. It then schedules
 * a first bind. Its only binding work is passing the search field to ViewUtils.resetView whenever
 * the full-rebind bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import egov.app.R;
import utils.ViewUtils;

public final class NgaListBindingImpl extends FragmentNgaServiceBinding  {

  /**
   * Views are placed in slots 2 to 14 by view id; slot 0 is the root container and slot 1 the
   * search field.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.textView52, 3);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
    sViewsWithIds.put(R.id.nestedScrollView, 5);
    sViewsWithIds.put(R.id.appCompatImageView2, 6);
    sViewsWithIds.put(R.id.textView53, 7);
    sViewsWithIds.put(R.id.textView54, 8);
    sViewsWithIds.put(R.id.inputLayoutFirstName, 9);
    sViewsWithIds.put(R.id.listNGA, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
    sViewsWithIds.put(R.id.viewEmptyState, 12);
    sViewsWithIds.put(R.id.textEmptyState, 13);
    sViewsWithIds.put(R.id.space, 14);
  }

  public NgaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 15 covers indices 0 to 14, the highest of which is 14 for space.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private NgaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (android.widget.ProgressBar) bindings[11]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[12]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags on the root and the search field, then registers this binding on the root
    // under R.id.dataBinding.
    this.txtSearchService.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0x0L;
    }
    // The constructor and invalidateAll set bit 0x1, so the search field is reset on the first
    // bind and after each invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
        ViewUtils.resetView(this.txtSearchService);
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
    return false;
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
