/*
 * Base binding for the personal details confirmation layout, holding no view fields. inflate()
 * builds that layout with the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalDetailsBaseBinding extends ViewDataBinding {

    public PersonalDetailsBaseBinding(Object _bindingComponent, View _root) {
        // Zero observed-field slots, so no LiveData is watched through this binding.
        super(_bindingComponent, _root, 0);
    }

    public static final int layoutIndex = 0;

    public static PersonalDetailsBaseBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.<PersonalDetailsBaseBinding>inflateInternal(inflater, egov.app.R.layout.fragment_kyc_confirmation, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
