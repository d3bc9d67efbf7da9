/*
 * Exposes the views of the layout built by inflate as public final fields, so callers reach them
 * without lookups by id. A concrete subclass maps each view and passes it through the constructor,
 * which only stores it after the base ViewDataBinding is set up with zero observed fields. No
 * variable is bound here and no binding logic runs, so callers read and write these views
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.santalu.maskara.widget.MaskEditText;

/**
 * Abstract, so an instance always comes from a subclass that maps the views. inflate gets that
 * subclass through the data binding library's lookup for the layout.
 */
public abstract class ContactFormBinding extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * other classes read it at run time instead of copying 0 into their own code.
     */
    public static final int NONE;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardFour;

    @NonNull
    public final MaterialCardView cardThree;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final MaskEditText phoneInput;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final TextInputEditText extraInput;

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final MaskEditText maskedInput;

    @NonNull
    public final TextInputLayout inputLayoutOne;

    @NonNull
    public final TextInputLayout inputLayoutTwo;

    @NonNull
    public final AutoCompleteTextView dropdownInput;

    static {
        NONE = 0;
    }

    /**
     * Parameters come in a different order from the field declarations, with flagIcon and
     * continueButton first. A subclass must pass views by position in this list, not by field
     * order. Each field is final, so it is set once here.
     */
    public ContactFormBinding(
            @NonNull Object component,
            @NonNull View rootView,
            @NonNull ImageView flagIcon,
            @NonNull AppCompatButton continueButton,
            @NonNull MaterialCardView cardOne,
            @NonNull AppCompatCheckBox termsCheckBox,
            @NonNull MaterialCardView cardTwo,
            @NonNull MaterialCardView cardThree,
            @NonNull TextInputLayout inputLayoutOne,
            @NonNull TextInputLayout inputLayoutTwo,
            @NonNull MaterialCardView cardFour,
            @NonNull CountryCodePicker countryCodePicker,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull MaskEditText phoneInput,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText noteInput,
            @NonNull TextInputEditText extraInput,
            @NonNull MaskEditText maskedInput,
            @NonNull AutoCompleteTextView dropdownInput
    ) {

        // The trailing 0 tells ViewDataBinding there are no local observable fields, so no field
        // listeners are registered for this binding.
        super(component, rootView, 0);

        this.flagIcon = flagIcon;
        this.continueButton = continueButton;
        this.cardOne = cardOne;
        this.termsCheckBox = termsCheckBox;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.inputLayoutOne = inputLayoutOne;
        this.inputLayoutTwo = inputLayoutTwo;
        this.cardFour = cardFour;
        this.countryCodePicker = countryCodePicker;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.extraInput = extraInput;
        this.maskedInput = maskedInput;
        this.dropdownInput = dropdownInput;
    }

    @NonNull
    public static ContactFormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the caller must add getRoot() to a
        // container itself. The DataBindingUtil default component, if one is set, goes to the new
        // binding.
        return ViewDataBinding.<ContactFormBinding>inflateInternal(inflater, egov.app.R.layout.fragment_kyc_profile_details, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
