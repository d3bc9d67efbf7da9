/*
 * Binds the login screen's three clickable views to view-model actions. The constructor maps the
 * layout into a 21-slot view array and hands the typed views to the base class. It then wraps
 * itself in three ClickCallback objects numbered 1 to 3 and sets the listener bit so the first
 * executeBindings pass attaches them. Each tap reaches onClick with its number and calls
 * forgotPin, loginViaBiometric or loginViaNumber on the view model current at that moment.
 * dirtyFlags, guarded by this object's lock, is the state shared between the setters and the
 * binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.soldedor.egov.ui.dorvevan.DorveVanViewModel;
import com.google.android.material.card.MaterialCardView;

import egov.app.R;

import session.SessionManager;

import ue.ClickCallback;

public final class DorveVanBindingImpl extends DorveVanBinding implements ClickCallback.ClickListener {
    public final AppCompatButton cancelButton;
    public final ClickCallback callback3;
    public final ClickCallback callback1;
    public final ClickCallback callback2;
    /**
     * Maps layout ids of views without binding tags to their slot in the bindings array; slots 0
     * to 3 are absent because those views carry tags that mapBindings reads directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 4 means the click listeners still need attaching and bit 1 means a new view model was
     * set; -1 only lasts until the constructor replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.statusContainer, 4);
        viewIds.put(R.id.imageView3, 5);
        viewIds.put(R.id.imageView4, 6);
        viewIds.put(R.id.imageView0, 7);
        viewIds.put(R.id.imageView1, 8);
        viewIds.put(R.id.welcomeBack, 9);
        viewIds.put(R.id.enterPasscode, 10);
        viewIds.put(R.id.textView14, 11);
        viewIds.put(R.id.btnClear, 12);
        viewIds.put(R.id.otpField, 13);
        viewIds.put(R.id.imageView2, 14);
        viewIds.put(R.id.textView4, 15);
        viewIds.put(R.id.space, 16);
        viewIds.put(R.id.materialCardView11, 17);
        viewIds.put(R.id.txtMobileNumber, 18);
        viewIds.put(R.id.linearLayoutCompat, 19);
        viewIds.put(R.id.textView5, 20);
    }

    public DorveVanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is one more than the highest slot used, 20, so every index in viewIds fits in the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIds));
    }

    private DorveVanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[12]
                , (AppCompatButton) bindings[1], (MaterialCardView) bindings[2],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[6], (LinearLayoutCompat) bindings[19],
                (PinEntryEditText) bindings[13], (ConstraintLayout) bindings[4], (TextView) bindings[18],
                (AppCompatTextView) bindings[9]);
        AppCompatButton btnClear = (AppCompatButton) bindings[12];
        AppCompatButton buttonTwoLoginBio = (AppCompatButton) bindings[1];
        MaterialCardView cardViewLoginBio = (MaterialCardView) bindings[2];
        AppCompatTextView enterPasscode = (AppCompatTextView) bindings[10];
        AppCompatImageView imageView0LoginBio
                = (AppCompatImageView) bindings[7];
        AppCompatImageView imageView1LoginBio = (AppCompatImageView) bindings[8];
        AppCompatImageView imageView2LoginBio = (AppCompatImageView) bindings[14];
        AppCompatImageView imageView3LoginBio = (AppCompatImageView) bindings[5];
        AppCompatImageView imageView4LoginBio = (AppCompatImageView) bindings[6];
        LinearLayoutCompat linearLayoutCompatLoginBio = (LinearLayoutCompat) bindings[19];
        MaterialCardView materialCardView11Biometric = (MaterialCardView) bindings[17];
        PinEntryEditText otpFieldDorveVan = (PinEntryEditText) bindings[13];
        Space spaceDorveVan = (Space) bindings[16];
        ConstraintLayout statusContainerBiometric = (ConstraintLayout) bindings[4];
        TextView textView14 = (TextView) bindings[11];
        AppCompatTextView textView4 = (AppCompatTextView) bindings[15];
        AppCompatTextView textView5 = (AppCompatTextView) bindings[20];
        // Clears the binding tags on the tagged slots 0 to 3 once mapBindings has read them; the
        // root then stores this binding under R.id.dataBinding so DataBindingUtil.getBinding can
        // find it.
        buttonTwoLoginBio.setTag(null);
        cardViewLoginBio.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        cancelButton = (AppCompatButton) bindings[3];
        cancelButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The numbers are the sourceId values onClick switches on; executeBindings pairs callback1
        // with buttonTwo, callback2 with cardView and callback3 with cancelButton.
        callback2 = new ClickCallback(this, 2);
        callback3 = new ClickCallback(this, 3);
        callback1 = new ClickCallback(this, 1);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // requestRebind schedules executeBindings instead of running it, so listeners are attached
        // on the next frame or at executePendingBindings.
        requestRebind();
    }

    @Override
    public final void setViewModel(DorveVanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 16 is the id this binding uses for the viewModel variable, the same id setVariable
        // accepts.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 16 is known; any other id returns false so the caller can tell the variable is
        // not part of this layout, and the presenter cannot be set this way.
        if (16 == variableId) {
            setViewModel((DorveVanViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setPresenter(SessionManager presenter) {
        this.presenter = presenter;
    }

    @Override
    protected final void executeBindings() {
        long dataFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock in one step, so a setter running
            // during this pass leaves its bit for the next pass instead of having it wiped.
            dataFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        if ((dataFlags & 4L) != 0L) {
            buttonTwo.setOnClickListener(this.callback1);
            cardView.setOnClickListener(this.callback2);
            cancelButton.setOnClickListener(this.callback3);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                // The view model is read at tap time, so a tap before setViewModel, or after it is
                // set to null, is ignored.
                DorveVanViewModel viewModel3 = this.viewModel;

                boolean flag2 = viewModel3 != null;
                if (flag2) {
                    viewModel3.forgotPin();
                }
            }

            break;

            case 2: {
                DorveVanViewModel viewModel2 = this.viewModel;

                boolean flag = viewModel2 != null;
                if (flag) {
                    viewModel2.loginViaBiometric();
                }
            }

            break;

            case 3: {
                DorveVanViewModel viewModel = this.viewModel;

                boolean flag1 = viewModel != null;
                if (flag1) {
                    viewModel.loginViaNumber();
                }
            }

            break;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit remains, including bit 1 from setViewModel, which executeBindings
        // clears with no further work.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
