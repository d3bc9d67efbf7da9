/*
 * Abstract base for the edit-profile binding. It holds the icon, the email field and the submit
 * button, all fixed at construction, and a mutable view model that subclasses assign in
 * setViewModel. It also offers a static inflate for fragment_edit_profile.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import egov.app.R;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import com.soldedor.egov.ui.profile.EditProfileViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileEditBindingBase extends ViewDataBinding {
    public static final int NONE;
    public EditProfileViewModel viewModel;
    public final ImageView iconView;
    public final TextInputEditText emailInput;
    public final AppCompatButton submitButton;

    static {
        // NONE is assigned 0 in the static block rather than at its declaration; the value is the
        // same either way.
        NONE = 0;
    }

    public ProfileEditBindingBase(Object _bindingComponent, View _root
        , ImageView iconView
        , TextInputEditText emailInput
        , AppCompatButton submitButton
    ) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(EditProfileViewModel vm);

    

    @NonNull
    public static ProfileEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default binding component; when attachToRoot is true the new views are
        // added to root, and the explicit type argument types the result as
        // ProfileEditBindingBase.
        return ViewDataBinding.<ProfileEditBindingBase>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
