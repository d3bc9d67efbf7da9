/*
 * Data binding for the mobile number registration layout: a button, a country code picker, an
 * image, a masked phone number field and a text view. It holds no view model, and inflate builds
 * it from activity_register_mobile with no parent through DataBindingUtil's default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.hbb20.CountryCodePicker;
import com.santalu.maskara.widget.MaskEditText;

import egov.app.R;

public abstract class ActivityRegisterMobileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton appCompatButton;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final MaskEditText maskEditText;

  @NonNull
  public final TextView textView2;

  protected ActivityRegisterMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton appCompatButton,
      CountryCodePicker countryCodePicker,
      ImageView imageView0,
      MaskEditText maskEditText,
      TextView textView2) {
    // The local field count is the caller's, passed on as is, and the views are stored in the
    // constructor's argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.countryCodePicker = countryCodePicker;
    this.imageView0 = imageView0;
    this.maskEditText = maskEditText;
    this.textView2 = textView2;
  }

  @NonNull
  public static ActivityRegisterMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRegisterMobileBinding>inflateInternal(inflater, R.layout.activity_register_mobile, null, false, DataBindingUtil.getDefaultComponent());
  }
}
