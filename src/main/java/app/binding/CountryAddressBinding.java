/*
 * Gives typed access to the back and next buttons and the address and country inputs of the
 * fragment_edit_int_address layout, plus one nullable bound Profile. A concrete subclass decides
 * how setProfile pushes that profile into the views. inflate builds the view tree and returns that
 * subclass instance without attaching it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.data.model.Profile;
import com.google.android.material.textfield.TextInputEditText;

public abstract class CountryAddressBinding extends ViewDataBinding {

    /**
     * Set in the static block, so it is not inlined as a compile-time constant.
     */
    public static final int NONE;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputEditText countryInput;

    @NonNull
    public final AppCompatButton nextButton;

    /**
     * A subclass reads this on each binding pass. Null is allowed.
     */
    @Nullable
    public Profile profile;

    static {
        NONE = 0;
    }

    public CountryAddressBinding(
            @NonNull Object component,
            @NonNull View rootView,
            @NonNull ImageView backButton,
            @NonNull AppCompatButton nextButton,
            @NonNull TextInputEditText addressInput,
            @NonNull TextInputEditText countryInput
    ) {

        super(component, rootView, 0);

        this.backButton = backButton;
        this.nextButton = nextButton;
        this.addressInput = addressInput;
        this.countryInput = countryInput;
    }

    /**
     * Implementations store the value and schedule a rebind, so the views change only on the next
     * binding pass, not during this call.
     */
    public abstract void setProfile(@Nullable Profile profile);

    @NonNull
    public static CountryAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.<CountryAddressBinding>inflateInternal(inflater, egov.app.R.layout.fragment_edit_int_address, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
