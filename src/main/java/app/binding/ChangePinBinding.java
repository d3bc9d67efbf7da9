/*
 * Abstract binding for the change-PIN screen layout. It keeps the back icon, two buttons and the
 * PIN entry field, and leaves storing the view model to a subclass through setViewModel. The
 * static inflate method builds an instance from the layout resource.
 */
package app.binding;

import egov.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.changepin.ChangePinViewModel;

public abstract class ChangePinBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public final ImageView backIcon;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  /**
   * Unlike the view fields, this is not final, and the constructor leaves it unset, so it is null
   * until something assigns it.
   */
  public ChangePinViewModel mViewModel;

  public final PinEntryEditText pinInput;

  static {
    INIT_MARKER = 0;
  }

  public ChangePinBinding(Object _bindingComponent, View _root,
      ImageView backIcon, AppCompatButton firstButton, AppCompatButton secondButton,
      PinEntryEditText pinInput) {
    super(_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.pinInput = pinInput;
  }

  public abstract void setViewModel(ChangePinViewModel viewModel);

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false for attach, the returned binding's root is not added to any view
    // group, and the caller must attach it.
    return ViewDataBinding.<ChangePinBinding>inflateInternal(inflater, R.layout.fragment_change_pin, null, false, DataBindingUtil.getDefaultComponent());
  }
}
