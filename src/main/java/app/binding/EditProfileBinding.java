/*
 * Binds the edit-profile screen by clearing tags on the icon, the email field, the layout in slot
 * 0 and the submit button, then, on the first pass, attaching two click callbacks and handing the
 * email field to ViewUtils.resetView. Clicks return through onClick with a source id, which
 * forwards to the current view model if one is set. setViewModel, also reached through setVariable
 * with id 16, stores the model and requests a rebind. Only bit 0x2, armed by the constructor and
 * invalidateAll, makes executeBindings touch the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.ui.profile.EditProfileViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ue.ClickCallback;
import egov.app.R;
import utils.ViewUtils;

public final class EditProfileBinding extends ProfileEditBindingBase implements ClickCallback.ClickListener {
    
    /**
     * Puts four static views into slots 4 to 7 of the 8-slot array; slots 0 to 3 hold the layout,
     * icon, email field and button and are not taken from this map.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView28, 4);
        sViewsWithIds.put(R.id.textView32, 5);
        sViewsWithIds.put(R.id.textView625, 6);
        sViewsWithIds.put(R.id.inputLayoutEmail, 7);
    }
    
    public long mDirtyFlags = -1L;
    public final ClickCallback mIconClickListener;
    public final ClickCallback mButtonClickListener;

    public EditProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (TextInputEditText) bindings[2], (AppCompatButton) bindings[3]);
        ImageView iconView = (ImageView) bindings[1];
        TextInputEditText emailInput = (TextInputEditText) bindings[2];
        View imageView28 = (View) bindings[4];
        TextInputLayout inputLayoutEmail = (TextInputLayout) bindings[7];
        AppCompatButton submitButton = (AppCompatButton) bindings[3];
        TextView textView32 = (TextView) bindings[5];
        TextView textView625 = (TextView) bindings[6];

        this.iconView.setTag(null);
        this.emailInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 select the branch in onClick. Both listeners must
        // exist before requestRebind, because the first pass attaches them.
        mIconClickListener = new ClickCallback(this, 1);
        mButtonClickListener = new ClickCallback(this, 2);
        synchronized(this) {
            // Bit 0x2 is the bit executeBindings tests, so the first pass attaches both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is recorded but executeBindings never tests it, so a new model does not
            // re-attach the listeners; onClick reads this.viewModel at click time, so none is
            // needed.
            mDirtyFlags |= 0x1L;
        }
        // Reports a change for property id 16, the same id that setVariable routes here.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // A source id other than 1 or 2 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                // Copied into a local so the null check and the call see the same model; with no
                // model set, the click is dropped.
                EditProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onIconClicked();
                }
                break;
            }
            case 2: {
                EditProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor dirtyFlags is 0x2, so 0x2 & 0x2 is nonzero and both
        // listeners are attached; a pass that finds only 0x1 gives 0x1 & 0x2 = 0 and changes
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(mIconClickListener);
            ViewUtils.resetView(this.emailInput);
            this.submitButton.setOnClickListener(mButtonClickListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted, and its value is cast to EditProfileViewModel, so a
        // value of another type throws ClassCastException; any other id returns false and leaves
        // the model as it was.
        if (16 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
