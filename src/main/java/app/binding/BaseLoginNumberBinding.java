/*
 * Holds typed handles to a login layout's views, among them a masked number field, a country code
 * picker and an email field, plus one bindable variable, LoginNumberActivity's ClickHandler, that
 * layout expressions can call. The view fields are fixed in the constructor; host changes only
 * through setHost, which a concrete subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.santalu.maskara.widget.MaskEditText;
import com.soldedor.egov.ui.login.LoginNumberActivity;

public abstract class BaseLoginNumberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final TextView ui;

  @NonNull
  public final MaskEditText mobileNoField;

  @NonNull
  public final CountryCodePicker pickerCountryCode;

  @NonNull
  public final AppCompatButton btnRegister;

  /**
   * textInputLayout is a MaterialCardView; the TextInputLayout is textInputLayout1, so go by the
   * types, not the names.
   */
  @NonNull
  public final MaterialCardView textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputEditText txtEmail;

  @Bindable
  protected LoginNumberActivity.ClickHandler host;

  protected BaseLoginNumberBinding(Object _bindingComponent, View _root, AppCompatButton login,
      TextView ui, MaskEditText mobileNoField, CountryCodePicker pickerCountryCode,
      AppCompatButton btnRegister, MaterialCardView textInputLayout,
      TextInputLayout textInputLayout1, TextInputEditText txtEmail) {
    // Zero local fields: no observer slots, so no observable value in this binding is watched for
    // changes.
    super(_bindingComponent, _root, 0);
    this.login = login;
    this.ui = ui;
    this.mobileNoField = mobileNoField;
    this.pickerCountryCode = pickerCountryCode;
    this.btnRegister = btnRegister;
    this.textInputLayout = textInputLayout;
    this.textInputLayout1 = textInputLayout1;
    this.txtEmail = txtEmail;
  }

  public abstract void setHost(@Nullable LoginNumberActivity.ClickHandler host);
}
