/*
 * Data binding for the KYC email success layout, which exposes no views and carries only a
 * KycEmailAddressSuccessViewModel for its expressions. The concrete subclass implements
 * setViewModel, and inflate builds it through the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldedor.egov.ui.kyc.emailaddress.successemail.KycEmailAddressSuccessViewModel;

import egov.app.R;

public abstract class FragmentKycEmailAddressSuccessBinding extends ViewDataBinding {
  @Bindable
  protected KycEmailAddressSuccessViewModel mViewModel;

  protected FragmentKycEmailAddressSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable KycEmailAddressSuccessViewModel viewModel);

  @Nullable
  public KycEmailAddressSuccessViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentKycEmailAddressSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent; the caller places the root.
    return ViewDataBinding.<FragmentKycEmailAddressSuccessBinding>inflateInternal(inflater, R.layout.fragment_kyc_email_address_success, null, false, DataBindingUtil.getDefaultComponent());
  }
}
