/*
 * Holds typed handles to the views of a layout bound to ResetPinViewModel, among them a PIN entry
 * field, submit and resend buttons and a linear progress indicator, with the view model as its one
 * bindable variable. The fields are fixed in the constructor; the view model is set only through
 * setViewModel, which a concrete subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.soldedor.egov.ui.resetpin.ResetPinViewModel;

public abstract class BaseResetPinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ui;

  @NonNull
  public final AppCompatButton otpSubmit;

  @NonNull
  public final AppCompatButton resendOtp;

  /**
   * textView11 and textView14, like ui, are ImageViews despite their names; ui is a TextView in
   * BaseLoginNumberBinding.
   */
  @NonNull
  public final ImageView textView11;

  @NonNull
  public final ImageView textView14;

  @NonNull
  public final PinEntryEditText findingPassword1;

  @NonNull
  public final LinearProgressIndicator progressBar13;

  @NonNull
  public final TextView txtResent;

  @NonNull
  public final TextView txtResetMpin;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  @Bindable
  protected ResetPinViewModel viewModel;

  protected BaseResetPinBinding(Object _bindingComponent, View _root, ImageView ui,
      AppCompatButton otpSubmit, AppCompatButton resendOtp, ImageView textView11,
      ImageView textView14, PinEntryEditText findingPassword1,
      LinearProgressIndicator progressBar13, TextView txtResent, TextView txtResetMpin,
      TextView txtTitle, TextView txtTitle1, TextView txtTitle2) {
    // Five local fields: the base class reserves five observer slots, so the concrete binding can
    // watch up to five observable values and rebind when one changes.
    super(_bindingComponent, _root, 5);
    this.ui = ui;
    this.otpSubmit = otpSubmit;
    this.resendOtp = resendOtp;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.findingPassword1 = findingPassword1;
    this.progressBar13 = progressBar13;
    this.txtResent = txtResent;
    this.txtResetMpin = txtResetMpin;
    this.txtTitle = txtTitle;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
  }

  public abstract void setViewModel(@Nullable ResetPinViewModel viewModel);
}
