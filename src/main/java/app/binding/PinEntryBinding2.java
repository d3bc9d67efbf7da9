/*
 * Abstract binding for a PIN entry screen with an icon, a confirm and a cancel button, a status
 * text, a view switcher and a PIN input field, all final and set once in the constructor. The
 * current PinActivity stage is held in the public pinStage field, and subclasses implement
 * setPinStage and clearPin.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.pin.PinActivity;

public abstract class PinEntryBinding2 extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final AppCompatButton confirmButton;
  @NonNull
  public final AppCompatButton cancelButton;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final ViewSwitcher pinSwitcher;
  @NonNull
  public final PinEntryEditText pinInput;
  public PinActivity.PinStage pinStage;
  static {
    INITIAL_VALUE = 0;
  }
  public PinEntryBinding2(Object _bindingComponent, View _root, ImageView iconView,
      AppCompatButton confirmButton, AppCompatButton cancelButton, TextView statusText,
      ViewSwitcher pinSwitcher, PinEntryEditText pinInput) {
    // The zero tells the parent that no observable fields are watched.
    super(_bindingComponent,_root, 0);
    this.iconView = iconView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.statusText = statusText;
    this.pinSwitcher = pinSwitcher;
    this.pinInput = pinInput;
  }
  /**
   * Accepts null, so an implementation has to cope with no stage being set.
   */
  public abstract void setPinStage(@Nullable PinActivity.PinStage pinStage);
  public abstract void clearPin();
}
