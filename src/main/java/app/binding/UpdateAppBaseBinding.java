/*
 * Holds the update button and the title and description texts of the update-app layout for a
 * subclass that maps these views and passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class UpdateAppBaseBinding extends ViewDataBinding {

    public final AppCompatButton updateButton;

    public final TextView descriptionText;

    public final TextView titleText;

    public UpdateAppBaseBinding(Object _bindingComponent, View _root, AppCompatButton updateButton, TextView descriptionText, TextView titleText) {
        // No observed-field slots are reserved, so no LiveData is watched.
        super(_bindingComponent, _root, 0);
        this.updateButton = updateButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static final int layoutIndex = 0;
}
