/*
 * Abstract binding base that holds the dismiss button; its static inflate builds
 * fragment_pending_account with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import egov.app.R;

public abstract class PendingAccountBinding extends ViewDataBinding {
    public final AppCompatButton dismissButton;
    
    public PendingAccountBinding(Object _bindingComponent, View _root
        , AppCompatButton dismissButton
    ) {
        super(_bindingComponent, _root, 0);
        this.dismissButton = dismissButton;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself; the result is cast to PendingAccountBinding.
     */
    public static PendingAccountBinding inflate(final LayoutInflater inflater) {
        return (PendingAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pending_account, null, false, DataBindingUtil.getDefaultComponent());
    }

    
}
