/*
 * Holds the clear button, the next button and the PIN field of the PIN entry layout for a subclass
 * that maps these views and passes them in.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public abstract class PinEntryBaseBinding extends ViewDataBinding {

    public final AppCompatButton clearButton;

    public final AppCompatButton nextButton;

    public final PinEntryEditText pinEntry;

    public PinEntryBaseBinding(Object _bindingComponent, View _root, AppCompatButton clearButton, AppCompatButton nextButton, PinEntryEditText pinEntry) {
        // No observed-field slots are reserved, so the subclass watches no LiveData.
        super(_bindingComponent, _root, 0);
        this.clearButton = clearButton;
        this.nextButton = nextButton;
        this.pinEntry = pinEntry;
    }

    public static final int layoutIndex = 0;
}
