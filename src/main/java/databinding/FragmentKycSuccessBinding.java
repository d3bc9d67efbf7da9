/*
 * Data binding for the KYC success layout, holding its title and message text views and the action
 * button. It has no view model, and inflate builds the concrete subclass through the default
 * binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import egov.app.R;

public abstract class FragmentKycSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  protected FragmentKycSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton,
      TextView messageText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentKycSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout params from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentKycSuccessBinding>inflateInternal(inflater, R.layout.fragment_kyc_success, null, false, DataBindingUtil.getDefaultComponent());
  }
}
