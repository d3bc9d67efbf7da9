/*
 * Abstract binding holding nine views, among them two buttons, two SpannableTextViews and a
 * PinEntryEditText, each set once by the constructor. inflate builds an instance from
 * R.layout.service_mobile_verifications_dialog with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import egov.app.R;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.mpt.android.stv.SpannableTextView;

public abstract class EmailPinBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView titleText;
    public final SpannableTextView messageText;
    public final TextView labelText;
    public final PinEntryEditText pinInput;
    public final SpannableTextView linkText;
    public final TextView hintText;
    public final TextView errorText;

    /**
     * Arguments are matched by position, and their order differs from the field order: pinInput
     * and linkText come before labelText, so a subclass must pass views in this signature's order.
     * The 0 given to the base means no observable local fields are tracked.
     */
    public EmailPinBinding(Object dataBindingComponent, View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView titleText, SpannableTextView messageText, PinEntryEditText pinInput, SpannableTextView linkText, TextView labelText, TextView hintText, TextView errorText) {
        super(dataBindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.pinInput = pinInput;
        this.linkText = linkText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @NonNull
    public static EmailPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToParent false: the caller attaches the root view.
        return ViewDataBinding.<EmailPinBinding>inflateInternal(inflater, R.layout.service_mobile_verifications_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
