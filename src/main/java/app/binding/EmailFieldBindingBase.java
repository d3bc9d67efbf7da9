/*
 * Abstract binding base holding one TextInputEditText, fixed at construction; it passes 0 to
 * ViewDataBinding, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailFieldBindingBase extends ViewDataBinding {
    public final TextInputEditText inputField;
    
    public EmailFieldBindingBase(Object _bindingComponent, View _root
        , TextInputEditText inputField
    ) {
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
    }

    
}
