/*
 * Data binding for the Mineria ID review layout: it exposes the preview image view and holds the
 * MineriaReviewIdViewModel. Subclasses implement setViewModel, getViewModel returns the stored
 * model or null, and inflate builds it from fragment_mineria_review_id with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import com.soldedor.egov.ui.mineria.id.review.MineriaReviewIdViewModel;

import egov.app.R;

public abstract class FragmentMineriaReviewIdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewPhoto;

  @Bindable
  protected MineriaReviewIdViewModel mViewModel;

  protected FragmentMineriaReviewIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewPhoto = previewPhoto;
  }

  public abstract void setViewModel(@Nullable MineriaReviewIdViewModel viewModel);

  @Nullable
  public MineriaReviewIdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineriaReviewIdBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is DataBindingUtil's global one, which is null unless the app sets it.
    return ViewDataBinding.<FragmentMineriaReviewIdBinding>inflateInternal(inflater, R.layout.fragment_mineria_review_id, null, false, DataBindingUtil.getDefaultComponent());
  }
}
