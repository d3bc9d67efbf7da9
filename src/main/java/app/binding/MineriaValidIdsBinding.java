/*
 * Binds the ID-number entry screen to its view model in both directions. The constructor maps the
 * layout into an 11-slot array, hands the bound views to the base class and schedules a first
 * pass. executeBindings() then reads idNumber, isInputValid and isLoading, registers each LiveData
 * in slots 0 to 2, and updates the field text, the field's enabled state and the next button. A
 * LiveData change reaches onFieldChange(), which sets one dirty bit and requests a rebind, while
 * typed text flows back into idNumber through the inverse listener. Clicks on the field and the
 * next button reach onClick() through two numbered callbacks and post navigation events.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.soldedor.egov.data.model.Event;
import com.soldedor.egov.ui.mineria.id.MineriaValidIdsViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import egov.app.R;

import kotlin.Unit;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ue.ClickCallback;
import utils.ViewUtils;

public final class MineriaValidIdsBinding extends MineriaValidIdsBaseBinding implements ClickCallback.ClickListener {
    /**
     * Maps layout ids to slots of the bindings array. Slots 0 to 2 are absent here, and the
     * constructor reads them as the root, the ID field and the next button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Callback id 2 is attached to the next button and id 1 to the ID field, and onClick()
     * switches on these ids.
     */
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback1;
    // Writes text typed into the field back to the view model.
    public androidx.databinding.InverseBindingListener idEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Runs from the text watcher attached in the first bind after each text change,
            // reading the field's current text.
            String idNumber = TextViewBindingAdapter.getTextString(MineriaValidIdsBinding.this.idEditText);
            MineriaValidIdsViewModel viewModel = MineriaValidIdsBinding.this.mViewModel;
            // With no view model, or with a null idNumber LiveData, the typed text is dropped.
            if ((viewModel != null)) {
                androidx.lifecycle.MutableLiveData<String> idNumberLiveData = viewModel.getIdNumber();
                boolean viewModelIdNumber = (idNumberLiveData != null);
                if (viewModelIdNumber) {
                    idNumberLiveData.setValue(idNumber);
                }
            }
        }
    };
    // Bits: 0x1 idNumber, 0x2 isInputValid, 0x4 isLoading, 0x8 view model, 0x10 first bind.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.textView245, 5);
        sViewsWithIds.put(R.id.textView5, 6);
        sViewsWithIds.put(R.id.textView6, 7);
        sViewsWithIds.put(R.id.idLayout, 8);
        sViewsWithIds.put(R.id.idTypeLayout, 9);
        sViewsWithIds.put(R.id.textview209, 10);
    }

    public MineriaValidIdsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array length, covering slot 0 for the root up to slot 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be passed on to the base binding.
    private MineriaValidIdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2, 1 and 9 go to the base class in its parameter order. A widget of another
        // type in the layout throws ClassCastException here.
        super(bindingComponent, root,
                (ImageView) bindings[3], (AppCompatButton) bindings[2],
                (AutoCompleteTextView) bindings[1], (TextInputLayout) bindings[9]
        );
        MaterialCardView idLayout = (MaterialCardView) bindings[8];
        ProgressBar progressBar = (ProgressBar) bindings[4];
        TextView textView245 = (TextView) bindings[5];
        TextView textView5 = (TextView) bindings[6];
        TextView textView6 = (TextView) bindings[7];
        TextView textview209 = (TextView) bindings[10];
        this.nextButton.setTag(null);
        this.idEditText.setTag(null);
        NestedScrollView oldroot = (NestedScrollView) bindings[0];
        oldroot.setTag(null);
        // Tagging the root under R.id.dataBinding lets the data binding library return this
        // binding for the root view later.
        root.setTag(R.id.dataBinding, this);
        // Listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Invalidate all.
        synchronized (this) {
            // Only the first-bind bit is set, so the next executeBindings() attaches listeners and reads every
            // property once.
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings() rather than running it now, so the first pass happens on the
        // next rebind.
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Id 1 comes from a click on the ID field and opens the camera, and id 2 comes from the
        // next button. A null view model makes either click do nothing, and any other id is
        // ignored.
        switch (sourceId) {
            case 1: {
                MineriaValidIdsViewModel viewModel3 = mViewModel;
                if (viewModel3 != null) {
                    // Each click posts a new Event wrapping Unit, which carries no data beyond the
                    // click itself.
                    viewModel3.getNavigateToCamera().setValue(new Event<>(Unit.INSTANCE));

                }
                break;
            }
            case 2: {
                MineriaValidIdsViewModel viewModel2 = mViewModel;
                if (viewModel2 != null) {
                    viewModel2.getNavigateToNext().setValue(new Event<>(Unit.INSTANCE));

                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // runs sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<String> viewModelIdNumber = null;
        String viewModelIdNumberGetValue = null;
        LiveData<Boolean> viewModelIsInputValid = null;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsInputValidGetValue = null;
        MineriaValidIdsViewModel viewModel = mViewModel;
        Boolean isLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputValid = false;

        // 0x1f covers the five bits 0x1 to 0x10, and the value-reading part is skipped when none
        // of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is idNumber 0x1, view model 0x8 and first bind 0x10, so a new text value, a new
            // model or a full refresh re-reads the text.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.idNumber
                        viewModelIdNumber = viewModel.getIdNumber();
                    }
                    // Slot 0 must match case 0 in onFieldChange(). It is passed null too when the view model
                    // is gone.
                    updateLiveDataRegistration(0, viewModelIdNumber);


                if (viewModelIdNumber != null) {
                    // read viewModel.idNumber.getValue()
                    viewModelIdNumberGetValue = viewModelIdNumber.getValue();
                }
            }
            // 0x1a is isInputValid 0x2 together with 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInputValid
                        viewModelIsInputValid = viewModel.isInputValid();
                    }
                    // Slot 1 must match case 1 in onFieldChange().
                    updateLiveDataRegistration(1, viewModelIsInputValid);


                // A null LiveData or a null value unboxes to false, so the next button is
                // disabled, for example when there is no view model.
                if (viewModelIsInputValid != null) {
                    // read viewModel.isInputValid.getValue()
                    viewModelIsInputValidGetValue = viewModelIsInputValid.getValue();
                }


                // read safeUnbox(viewModel.isInputValid.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputValid = ViewDataBinding.safeUnbox(viewModelIsInputValidGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputValid) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1c is isLoading 0x4 together with 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Slot 2 must match case 2 in onFieldChange().
                    updateLiveDataRegistration(2, viewModelIsLoading);


                // The field is enabled unless isLoading is true. A value of true gives false,
                // while false or null unboxes to false and negates to true, leaving the field
                // editable.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    isLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read safeUnbox(!safeUnbox(viewModel.isLoading.getValue()))
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isLoadingGetValue));
            }
        }
        // The button's enabled state follows isInputValid whenever bit 0x2, 0x8 or 0x10 is set.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.nextButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputValid);
        }
        // Only the first bind or invalidateAll() attaches the click callbacks and the text
        // watcher, so they are not attached again on each value change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.nextButton.setOnClickListener(mCallback2);
            this.idEditText.setOnClickListener(mCallback1);
            ViewUtils.resetView(this.idEditText);
            // Only the after-text-changed slot is filled, with the inverse listener, so each edit
            // is pushed into idNumber.
            TextViewBindingAdapter.setTextWatcher(this.idEditText, null, null, null, idEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.idEditText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the field when the text is
            // unchanged. Writing back the value the inverse listener just stored therefore does
            // not start another change cycle.
            TextViewBindingAdapter.setText(this.idEditText, viewModelIdNumberGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true from construction, or from any recorded change, until executeBindings()
        // clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration(). A true result tells the
        // base class to request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIdNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsInputValid((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData reports. Setting 0x1 alone re-runs just the
     * text read and setText.
     */
    private boolean onChangeViewModelIdNumber(androidx.lifecycle.MutableLiveData<String> ViewModelIdNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x4 re-runs only the isLoading read and the field's enabled state.
     */
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x2 re-runs only the isInputValid read and the button's enabled state.
     */
    private boolean onChangeViewModelIsInputValid(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelIsInputValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 makes the next executeBindings() re-read all three properties from the new model, including a null
     * one.
     */
    @Override
    public final void setViewModel(MineriaValidIdsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notify that the view model property changed
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10 rather than OR-ing it drops pending bits. That is enough because 0x10 is
        // in every mask, so the next pass re-reads everything and re-attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. A null value still calls setViewModel(null), and any
        // other id returns false without storing anything.
        if (16 == variableId) {
            setViewModel((MineriaValidIdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
