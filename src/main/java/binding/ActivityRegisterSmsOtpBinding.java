/*
 * Data binding for the SMS code registration layout. It holds a button, an image, a PIN entry
 * field, two SpannableTextViews, and the text views sendCodeId, textViewCodeId, textViewEditId and
 * textViewSendToId. It has no view model, and inflate builds it from activity_register_sms_otp
 * with no parent.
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
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;

public abstract class ActivityRegisterSmsOtpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton appCompatButton;

  @NonNull
  public final ImageView imageView;

  /**
   * A SpannableTextView, like spannableTextView below, rather than a plain TextView.
   */
  @NonNull
  public final SpannableTextView otpWaitMessageId;

  @NonNull
  public final PinEntryEditText pinEntryEditText;

  @NonNull
  public final TextView sendCodeId;

  @NonNull
  public final SpannableTextView spannableTextView;

  @NonNull
  public final TextView textViewCodeId;

  @NonNull
  public final TextView textViewEditId;

  @NonNull
  public final TextView textViewSendToId;

  protected ActivityRegisterSmsOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton appCompatButton,
      ImageView imageView,
      SpannableTextView otpWaitMessageId,
      PinEntryEditText pinEntryEditText,
      TextView sendCodeId,
      SpannableTextView spannableTextView,
      TextView textViewCodeId,
      TextView textViewEditId,
      TextView textViewSendToId) {
    // _localFieldCount is given by the caller and passed to ViewDataBinding, which sizes its
    // observable listener array from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.imageView = imageView;
    this.otpWaitMessageId = otpWaitMessageId;
    this.pinEntryEditText = pinEntryEditText;
    this.sendCodeId = sendCodeId;
    this.spannableTextView = spannableTextView;
    this.textViewCodeId = textViewCodeId;
    this.textViewEditId = textViewEditId;
    this.textViewSendToId = textViewSendToId;
  }

  @NonNull
  public static ActivityRegisterSmsOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add or set the returned root itself.
    return ViewDataBinding.<ActivityRegisterSmsOtpBinding>inflateInternal(inflater, R.layout.activity_register_sms_otp, null, false, DataBindingUtil.getDefaultComponent());
  }
}
