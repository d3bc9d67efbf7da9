/*
 * Minimal base binding for a layout with no view fields, passing zero observed-field slots to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBaseBinding extends ViewDataBinding {

    public PlainBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
