/*
 * Data binding for the KYC valid-ID form: ID number field, ID type dropdown, two recognized-text
 * views, the submit button and the text input layout. It keeps a KycValidIDViewModel that a
 * subclass stores through setViewModel and getViewModel reads back. inflate builds it from the
 * fragment_kyc_valid_id layout with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldedor.egov.ui.kyc.id.KycValidIDViewModel;

import egov.app.R;

public abstract class FragmentKycValidIdBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText idNumberEt;

  @NonNull
  public final AutoCompleteTextView idTypeDropdown;

  @NonNull
  public final TextView recognizedTextLayout;

  @NonNull
  public final TextView recognizedTextLayout1;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @Bindable
  protected KycValidIDViewModel mViewModel;

  /**
   * The views arrive in a fixed order and are stored as given; the caller supplies
   * _localFieldCount, the number of observables the binding tracks.
   */
  protected FragmentKycValidIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText idNumberEt,
      AutoCompleteTextView idTypeDropdown,
      TextView recognizedTextLayout,
      TextView recognizedTextLayout1,
      AppCompatButton submitButton,
      TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idNumberEt = idNumberEt;
    this.idTypeDropdown = idTypeDropdown;
    this.recognizedTextLayout = recognizedTextLayout;
    this.recognizedTextLayout1 = recognizedTextLayout1;
    this.submitButton = submitButton;
    this.textInputLayout = textInputLayout;
  }

  public abstract void setViewModel(@Nullable KycValidIDViewModel viewModel);

  @Nullable
  public KycValidIDViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKycValidIdBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKycValidIdBinding>inflateInternal(inflater, R.layout.fragment_kyc_valid_id, null, false, DataBindingUtil.getDefaultComponent());
  }
}
