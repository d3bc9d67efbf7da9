/*
 * Abstract binding base holding one TextInputEditText fixed at construction; DetailScreenBinding
 * passes its input field here, and zero observable fields are registered.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SingleFieldBindingBase extends ViewDataBinding {
    public final TextInputEditText inputField;
    
    public SingleFieldBindingBase(Object _bindingComponent, View _root
        , TextInputEditText inputField
    ) {
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
    }

    
}
