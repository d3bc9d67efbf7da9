/*
 * Holds typed references to the birthdate, first, middle and last name, and passport inputs of a
 * personal information form. The base ViewDataBinding is told there are no observed fields. The
 * views are only stored here; a subclass maps them and does any binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.santalu.maskara.widget.MaskEditText;

public abstract class PersonalInfoFormBinding extends ViewDataBinding {

    @NonNull
    public final MaskEditText birthdateInput;

    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final TextInputEditText middleNameInput;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputEditText passportInput;

    /**
     * Arguments match this parameter order, not field order: birthdate first, passport last.
     */
    public PersonalInfoFormBinding(
            @NonNull Object component,
            @NonNull View rootView,
            @NonNull MaskEditText birthdateInput,
            @NonNull TextInputEditText firstNameInput,
            @NonNull TextInputEditText middleNameInput,
            @NonNull TextInputEditText lastNameInput,
            @NonNull TextInputEditText passportInput
    ) {

        super(component, rootView, 0);

        this.birthdateInput = birthdateInput;
        this.firstNameInput = firstNameInput;
        this.middleNameInput = middleNameInput;
        this.lastNameInput = lastNameInput;
        this.passportInput = passportInput;
    }
}
