package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ue.ClickCallback;
import com.soldedor.egov.ui.loginpin.LoginPinViewModel;
import com.soldedor.egov.util.extension.IdentityTextKtKt;
import kotlin.text.StringsKt;

import egov.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the PIN login layout to a LoginPinViewModel and forwards two button clicks to it. Bit 0x1
 * marks a view model change and bit 0x2 a full rebind; the constructor, setViewModel and
 * invalidateAll set them and ask for a rebind. executeBindings derives a masked email or mobile
 * number for errorText on either bit, and attaches the two click callbacks only on a full rebind.
 * Clicks arrive in onClick with the id each ClickCallback was built with.
 */
public final class LoginPinBindingImpl extends LoginPinBinding implements ClickCallback.ClickListener {

  /**
   * Views are placed in slots 4 to 10 by view id. Slots 0 to 3 hold the root, the back button, the
   * error text and the submit button that the constructor takes.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.egov_logo, 4);
    sViewsWithIds.put(R.id.textView11, 5);
    sViewsWithIds.put(R.id.textView12, 6);
    sViewsWithIds.put(R.id.textView14, 7);
    sViewsWithIds.put(R.id.otpView, 8);
    sViewsWithIds.put(R.id.btnClear, 9);
    sViewsWithIds.put(R.id.updatesItem, 10);
  }
  public final ClickCallback mCallback1;
  public final ClickCallback mCallback2;

  public LoginPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private LoginPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (com.alimuzaffar.lib.pin.PinEntryEditText) bindings[8]
        , (android.widget.TextView) bindings[2]
        );
    this.backButton.setTag(null);
    this.submitButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.errorText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The ids 1 and 2 given here are the cases onClick switches on: 1 leads to onBackClick and 2
    // to onSubmitClick.
    mCallback1 = new ClickCallback(this, 1);
    mCallback2 = new ClickCallback(this, 2);
    synchronized(this) {
        // With 0x2 alone pending, the first executeBindings attaches the click listeners and sets
        // the text, even if no view model has been set yet.
        this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0x0L;
    }
    LoginPinViewModel viewModel = mViewModel;
    java.lang.String modelGetLoginPinViewModelMobileNum = null;
    // The mask 0x3 takes either bit, so both a new view model and a full rebind recompute the
    // text. For example, setViewModel after the first bind leaves only 0x1, so the text updates
    // but the listeners are not reattached.
    long changedFlags = dirtyFlags & 0x3L;
    if (changedFlags != 0) {

        if (viewModel != null) {
            // A non-blank login id wins and is shown masked as an email. A blank one falls back to
            // the masked mobile number with the picker's plus-prefixed country code. With a null
            // view model the text stays null.
            modelGetLoginPinViewModelMobileNum = !StringsKt.isBlank(viewModel.getLoginInfo().getLoginId())
                ? IdentityTextKtKt.toMaskedEmail(viewModel.getLoginInfo().getLoginId())
                : IdentityTextKtKt.toMaskedMobileNumber(viewModel.getLoginInfo().getMobileNumber(),
                    viewModel.getLoginInfo().getCountryCodePicker().getSelectedCountryCodeWithPlus());
        }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.backButton.setOnClickListener(mCallback1);
        this.submitButton.setOnClickListener(mCallback2);
    }
    if (changedFlags != 0) {
        TextViewBindingAdapter.setText(this.errorText, modelGetLoginPinViewModelMobileNum);
    }
  }

  @Override
  public final void onClick(int sourceId) {
    switch(sourceId) {
      case 1: {
        boolean viewModelJavaLangObjectNull = false;
        LoginPinViewModel viewModel = mViewModel;
        // A click that arrives before a view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBackClick();
        }
        break;
      }
      case 2: {
        boolean viewModelJavaLangObjectNull = false;
        LoginPinViewModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSubmitClick();
        }
        break;
      }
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
  public final void setViewModel(LoginPinViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Sends the change notice for variable id 16, the same id that setVariable accepts.
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((LoginPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
