/*
 * Data binding for the KYC email verification layout, exposing its single button, with no view
 * model. The caller gives the local field count, and inflate builds it from
 * fragment_kyc_verify_email_address with no parent and nothing attached, through DataBindingUtil's
 * default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;

import egov.app.R;

public abstract class FragmentKycVerifyEmailAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  protected FragmentKycVerifyEmailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static FragmentKycVerifyEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKycVerifyEmailAddressBinding>inflateInternal(inflater, R.layout.fragment_kyc_verify_email_address, null, false, DataBindingUtil.getDefaultComponent());
  }
}
