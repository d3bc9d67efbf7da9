/*
 * Declares the view holder for a screen inflated from activity_login_biometric. The constructor
 * takes child views that have already been found and keeps them in final public fields. Two
 * nullable variables, a view model and a presenter, are set later through abstract setters that a
 * concrete subclass implements. inflate hands the layout to the data-binding runtime, which builds
 * the concrete binding for that layout and returns it typed as this class. The shared bindingFlags
 * value is the observed-field count given to the base constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.dorvevan.DorveVanViewModel;
import com.google.android.material.card.MaterialCardView;

import session.SessionManager;

public abstract class DorveVanBinding extends ViewDataBinding {

    /**
     * Zero is passed as the local field count, so the base class keeps no slots for observable
     * fields; DorveVanBindingImpl.onFieldChange likewise returns false for every call.
     */
    public final static int bindingFlags;

    static {
        bindingFlags = 0;
    }

    /**
     * DorveVanBindingImpl only stores this and never reads it, so setting it changes nothing
     * on screen.
     */
    public SessionManager presenter;
    /**
     * Read at click time by DorveVanBindingImpl.onClick; while it is null, taps on the bound views
     * do nothing.
     */
    public DorveVanViewModel viewModel;
    public final AppCompatButton btnClear;
    public final AppCompatButton buttonTwo;
    public final MaterialCardView cardView;
    public final AppCompatImageView imageView0;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final LinearLayoutCompat linearLayoutCompat;
    public final PinEntryEditText otpField;
    public final ConstraintLayout statusContainer;
    public final TextView txtMobileNumber;
    public final AppCompatTextView welcomeBack;

    /**
     * Each view argument must be the matching child of root; the subclass takes them from the
     * array built by mapBindings, so a wrong slot surfaces as a ClassCastException there.
     */
    public DorveVanBinding(Object bindingComponent, View root, AppCompatButton btnClear, AppCompatButton buttonTwo, MaterialCardView cardView, AppCompatImageView imageView0, AppCompatImageView imageView3, AppCompatImageView imageView4, LinearLayoutCompat linearLayoutCompat, PinEntryEditText otpField, ConstraintLayout statusContainer, TextView txtMobileNumber, AppCompatTextView welcomeBack) {
        super(bindingComponent, root, bindingFlags);
        this.btnClear = btnClear;
        this.buttonTwo = buttonTwo;
        this.cardView = cardView;
        this.imageView0 = imageView0;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayoutCompat = linearLayoutCompat;
        this.otpField = otpField;
        this.statusContainer = statusContainer;
        this.txtMobileNumber = txtMobileNumber;
        this.welcomeBack = welcomeBack;
    }

    public static DorveVanBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves it to the caller to add the returned root
        // to a hierarchy; the component is whatever was set globally through DataBindingUtil.
        return ViewDataBinding.inflateInternal(inflater, egov.app.R.layout.activity_login_biometric, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(DorveVanViewModel viewModel);

    public abstract void setPresenter(SessionManager presenter);
}
