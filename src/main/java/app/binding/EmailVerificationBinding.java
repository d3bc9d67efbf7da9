/*
 * Abstract binding that exposes ten views of an email verification dialog layout: two buttons, an
 * edit-email text, the root container, a spannable text, the email input field and four labels.
 * The Impl subclass fills these from the view array it maps out of the inflated tree. The static
 * inflate method creates the binding from the layout resource with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.mpt.android.stv.SpannableTextView;

import egov.app.R;

public abstract class EmailVerificationBinding extends ViewDataBinding {
  public final AppCompatButton appCompatButton0;

  public final AppCompatButton appCompatButton1;

  public final TextView btnEditEmail;

  public final ConstraintLayout container;

  public final SpannableTextView spannableTextView0;

  public final TextInputEditText txtEmail;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public EmailVerificationBinding(Object _bindingComponent, View _root,
      AppCompatButton appCompatButton0, AppCompatButton appCompatButton1,
      TextView btnEditEmail, ConstraintLayout container, SpannableTextView spannableTextView0,
      TextInputEditText txtEmail, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4) {
    // The 0 tells the base class that this binding observes no local fields, which matches
    // onFieldChange in the subclass always returning false.
    super(_bindingComponent, _root, 0);
    this.appCompatButton0 = appCompatButton0;
    this.appCompatButton1 = appCompatButton1;
    this.btnEditEmail = btnEditEmail;
    this.container = container;
    this.spannableTextView0 = spannableTextView0;
    this.txtEmail = txtEmail;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  public static EmailVerificationBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach set to false, the dialog's root view comes back detached, for
    // the caller to place.
    return (EmailVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_email_verifications_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }
}
