/*
 * Data binding for the selfie review layout: it exposes the preview image view and holds the
 * review view model. Subclasses implement setViewModel, and getViewModel returns the stored model
 * or null. inflate builds it from fragment_kyc_selfie_review through DataBindingUtil's default
 * component.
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
import com.soldedor.egov.ui.kyc.liveselfie.selfiereview.EltaRelReviewViewModel;

import egov.app.R;

public abstract class EltaRelReviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewPhoto;

  @Bindable
  protected EltaRelReviewViewModel mViewModel;

  protected EltaRelReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewPhoto = previewPhoto;
  }

  public abstract void setViewModel(@Nullable EltaRelReviewViewModel viewModel);

  @Nullable
  public EltaRelReviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EltaRelReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it to one.
    return ViewDataBinding.<EltaRelReviewBinding>inflateInternal(inflater, R.layout.fragment_kyc_selfie_review, null, false, DataBindingUtil.getDefaultComponent());
  }
}
