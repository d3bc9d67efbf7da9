/*
 * Abstract binding base with no views or variables, registering zero observable fields with
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {
    public EmptyBindingBase(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 0);
    }

    
}
