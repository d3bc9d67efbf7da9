/*
 * Base binding with no view fields that passes 0 as its count of observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
    public PlainBinding(Object component, View rootElement) {
        super(component, rootElement, 0);
    }
}
