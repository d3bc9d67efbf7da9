/*
 * Abstract binding for the new-PIN screen. It holds the back icon, two buttons, the PIN field, a
 * linear progress indicator and title, subtitle and body texts, plus a view model field set
 * through the abstract setViewModel. The static inflate method builds it from the layout with the
 * default binding component.
 */
package app.binding;

import egov.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.changepin.newpin.NominateNewPinViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class NominateNewPinBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public final ImageView backIcon;

  public final TextView bodyText;

  public final AppCompatButton firstButton;

  public final LinearProgressIndicator progressBar;

  public final PinEntryEditText pinInput;

  public final AppCompatButton secondButton;

  public final TextView subtitleText;

  public NominateNewPinViewModel mViewModel;

  public final TextView titleText;

  static {
    INIT_MARKER = 0;
  }

  /**
   * The parameter order differs from the field order. A subclass must pass views in this parameter
   * order, for example progressBar fifth and titleText last.
   */
  public NominateNewPinBinding(Object _bindingComponent, View _root,
      ImageView backIcon, AppCompatButton firstButton, AppCompatButton secondButton,
      PinEntryEditText pinInput, LinearProgressIndicator progressBar, TextView bodyText,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.pinInput = pinInput;
    this.progressBar = progressBar;
    this.bodyText = bodyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(NominateNewPinViewModel viewModel);

  @NonNull
  public static NominateNewPinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root for the caller to add.
    return ViewDataBinding.<NominateNewPinBinding>inflateInternal(inflater, R.layout.fragment_nominate_new_pin, null, false, DataBindingUtil.getDefaultComponent());
  }
}
