/*
 * Holds typed references to the country dropdown, the scroll view, and the first, middle and last
 * name and email inputs of a profile edit form. The base ViewDataBinding is created with no
 * observed fields. The constructor only stores the views; any binding work belongs to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileEditBinding extends ViewDataBinding {

    @NonNull
    public final AutoCompleteTextView countryDropdown;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText lastInput;

    @NonNull
    public final TextInputEditText middleInput;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Views are matched by position in this list: dropdown, then scroll view, then the three
     * names, with email last.
     */
    public ProfileEditBinding(
            @NonNull Object dataBindingComponent,
            @NonNull View root,
            @NonNull AutoCompleteTextView countryDropdown,
            @NonNull NestedScrollView scrollView,
            @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText middleInput,
            @NonNull TextInputEditText lastInput,
            @NonNull TextInputEditText emailInput
    ) {

        super(dataBindingComponent, root, 0);

        this.countryDropdown = countryDropdown;
        this.scrollView = scrollView;
        this.firstInput = firstInput;
        this.middleInput = middleInput;
        this.lastInput = lastInput;
        this.emailInput = emailInput;
    }
}
