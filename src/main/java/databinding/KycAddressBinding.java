package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

public abstract class KycAddressBinding extends ViewDataBinding {
  protected KycAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KycAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<KycAddressBinding>inflateInternal(inflater, R.layout.fragment_kyc_address, null, false, DataBindingUtil.getDefaultComponent());
  }
}
