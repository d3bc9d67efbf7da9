/*
 * Abstract binding for the PIN login screen. It keeps the back, clear and submit buttons, the PIN
 * field and a text view, plus a public view model field behind the abstract setViewModel. The Impl
 * subclass wires the back and submit clicks and the text to that view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.loginpin.LoginPinViewModel;

public abstract class LoginPinBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public LoginPinViewModel mViewModel;

  public final ImageButton backButton;

  public final AppCompatButton clearButton;

  public final AppCompatButton submitButton;

  public final PinEntryEditText pinInput;

  public final TextView errorText;

  static {
    INIT_MARKER = 0;
  }

  public LoginPinBinding(Object _bindingComponent, View _root,
      ImageButton backButton, AppCompatButton clearButton, AppCompatButton submitButton,
      PinEntryEditText pinInput, TextView errorText) {
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.submitButton = submitButton;
    this.pinInput = pinInput;

    this.errorText = errorText;
  }

  public abstract void setViewModel(LoginPinViewModel viewModel);
}
