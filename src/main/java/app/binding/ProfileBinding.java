/*
 * Abstract binding keeping an avatar ImageView, a save button, two TextInputEditText fields and a
 * public Profile, with setProfile left to a subclass. inflate builds an instance from
 * R.layout.fragment_kyc_int_address using the default component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.data.model.Profile;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ImageView avatarView;
    public final AppCompatButton saveButton;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    /**
     * Public and not set by the constructor, so it is null until assigned.
     */
    public Profile profile;

    public ProfileBinding(Object component, View rootElement, ImageView avatarView, AppCompatButton saveButton, TextInputEditText firstNameInput, TextInputEditText lastNameInput) {
        super(component, rootElement, DEFAULT_FLAGS);
        this.avatarView = avatarView;
        this.saveButton = saveButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
    }

    public abstract void setProfile(Profile profile);

    public static ProfileBinding inflate(android.view.LayoutInflater inflater) {
        // Null parent and attachToParent false: the caller adds the returned root view.
        return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, egov.app.R.layout.fragment_kyc_int_address, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
