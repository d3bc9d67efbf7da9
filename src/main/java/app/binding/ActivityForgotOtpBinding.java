/*
 * Holds typed handles to the views of the activity_forgot_otp layout, each assigned once in the
 * constructor. The class is abstract: inflate asks the data binding library for the layout, and
 * the library returns the concrete binding that the mapper registers for it, already holding the
 * views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;

public abstract class ActivityForgotOtpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnResendCode;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final SpannableTextView txtOtpDelayNotice;

  @NonNull
  public final SpannableTextView txtOtpSentTo;

  @NonNull
  public final TextView txtResendCodeTimer;

  protected ActivityForgotOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      AppCompatButton btnResendCode,
      AppCompatButton btnVerify,
      PinEntryEditText pinEntry,
      SpannableTextView txtOtpDelayNotice,
      SpannableTextView txtOtpSentTo,
      TextView txtResendCodeTimer) {
    // The subclass supplies the local field count, which sizes the observer slots the base class
    // keeps; this class declares no variables of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnResendCode = btnResendCode;
    this.btnVerify = btnVerify;
    this.pinEntry = pinEntry;
    this.txtOtpDelayNotice = txtOtpDelayNotice;
    this.txtOtpSentTo = txtOtpSentTo;
    this.txtResendCodeTimer = txtResendCodeTimer;
  }

  @NonNull
  public static ActivityForgotOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root whose layout_ attributes are not read;
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last set, or null.
    return ViewDataBinding.<ActivityForgotOtpBinding>inflateInternal(inflater, R.layout.activity_forgot_otp, null, false, DataBindingUtil.getDefaultComponent());
  }
}
