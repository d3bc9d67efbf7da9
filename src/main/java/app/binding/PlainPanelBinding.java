/*
 * Base binding with no view fields; DEFAULT_FLAGS holds the local field count of 0 passed to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public PlainPanelBinding(Object component, View rootElement) {
        super(component, rootElement, DEFAULT_FLAGS);
    }
}
