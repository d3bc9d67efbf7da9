/*
 * Data binding for the KYC email address layout. It exposes the email input and its layout, and
 * holds the KycEmailAddressViewModel that the layout's expressions read. The concrete subclass
 * implements setViewModel, and inflate builds it through the default binding component with no
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldedor.egov.ui.kyc.emailaddress.KycEmailAddressViewModel;

import egov.app.R;

public abstract class FragmentKycEmailAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Written by the subclass's setViewModel; until then it is null, and getViewModel returns it as
   * it is.
   */
  @Bindable
  protected KycEmailAddressViewModel mViewModel;

  protected FragmentKycEmailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText email,
      TextInputLayout emailLayout) {
    // _localFieldCount comes from the subclass: the number of observable fields this binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailLayout = emailLayout;
  }

  public abstract void setViewModel(@Nullable KycEmailAddressViewModel viewModel);

  @Nullable
  public KycEmailAddressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKycEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKycEmailAddressBinding>inflateInternal(inflater, R.layout.fragment_kyc_email_address, null, false, DataBindingUtil.getDefaultComponent());
  }
}
