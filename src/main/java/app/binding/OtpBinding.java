/*
 * Abstract binding for R.layout.activity_otp: it holds ten views fixed by the constructor and a
 * public listener field of type OtpActivity.Listener. resetCountDown and setListener have no body
 * here, so a concrete subclass decides what they do. inflate builds an instance with the default
 * component and no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.otp.OtpActivity;
import com.mpt.android.stv.SpannableTextView;

public abstract class OtpBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ImageView backImage;
    public final TextView firstCountText;
    public final PinEntryEditText otpInput;
    public final TextView titleText;
    public final SpannableTextView extraTextA;
    public final SpannableTextView extraTextB;
    public final TextView extraTextC;
    public final SpannableTextView messageText;
    public final TextView secondCountText;
    public final AppCompatButton resendButton;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public OtpActivity.Listener listener;

    /**
     * Arguments are matched by position, and their order differs from the field order:
     * resendButton comes second and the two count texts third and fourth, so a subclass must
     * follow this signature. DEFAULT_FLAGS of 0 means no observable local fields.
     */
    public OtpBinding(Object dataBindingComponent, View root, ImageView backImage, AppCompatButton resendButton, TextView firstCountText, TextView secondCountText, PinEntryEditText otpInput, SpannableTextView messageText, TextView titleText, SpannableTextView extraTextA, SpannableTextView extraTextB, TextView extraTextC) {
        super(dataBindingComponent, root, DEFAULT_FLAGS);
        this.backImage = backImage;
        this.resendButton = resendButton;
        this.firstCountText = firstCountText;
        this.secondCountText = secondCountText;
        this.otpInput = otpInput;
        this.messageText = messageText;
        this.titleText = titleText;
        this.extraTextA = extraTextA;
        this.extraTextB = extraTextB;
        this.extraTextC = extraTextC;
    }

    public abstract void resetCountDown();

    public abstract void setListener(OtpActivity.Listener listener);

    @NonNull
    public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToParent false: the caller attaches the root view.
        return ViewDataBinding.<OtpBinding>inflateInternal(inflater, R.layout.activity_otp, null, false, DataBindingUtil.getDefaultComponent());
    }
}
