/*
 * Binds the login screen layout to a LoginNumberActivity.ClickHandler host and routes three
 * buttons back into that host's activity. The public constructor has mapBindings fill a 15-slot
 * view array, and the private one hands typed slots to the base class. setHost and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * and only touches the views whose bits are set. The toggle listener swaps which input is shown,
 * the submit listener passes one field's text to the view model, and the register listener opens
 * registration.
 */
package app.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.register.RegisterActivity
import com.soldedor.egov.util.extension.hideKeyboard
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.santalu.maskara.widget.MaskEditText
import utils.EditTextUtils
import egov.app.R
import utils.ViewUtils

/**
 * Slot indexes refer to the array built by mapBindings; slot 0 is the root NestedScrollView, which
 * is cast separately in init.
 */
class LoginNumberBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) :
    BaseLoginNumberBinding(
        _bindingComponent,
        _root,
        bindings[3] as AppCompatButton?,
        bindings[2] as TextView?,
        bindings[9] as MaskEditText?,
        bindings[8] as CountryCodePicker?,
        bindings[4] as AppCompatButton?,
        bindings[7] as MaterialCardView?,
        bindings[10] as TextInputLayout?,
        bindings[1] as TextInputEditText?
    ) {

    /**
     * mapBindings walks the root and places each view listed in sViewsWithIds at its mapped index
     * in an array of 15 slots before the private constructor casts them.
     */
    constructor(_bindingComponent: DataBindingComponent?, _root: View) : this(
        _bindingComponent,
        _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 15, null, sViewsWithIds)
    )

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.textView5, 5)
            put(R.id.textView240, 6)
            put(R.id.textInputLayout, 7)
            put(R.id.pickerCountryCode, 8)
            put(R.id.mobileNoField, 9)
            put(R.id.textInputLayout1, 10)
            put(R.id.viewDividerLeft, 11)
            put(R.id.txtOr, 12)
            put(R.id.viewDividerRight, 13)
            put(R.id.txtNoAccountYet, 14)
        }
    }

    // listeners
    var mToggleClickedAndroidViewViewMToggleClickedListener: ToggleClickListener? = null
    var mSubmitClickedAndroidViewViewMSubmitClickedListener1: SubmitClickListener? = null
    var mRegisterClickedAndroidViewViewMRegisterClickedListener: RegisterClickListener? = null
    /**
     * Bit 0x1 marks a changed host and 0x4 asks for a full pass; the -1 initializer is replaced by
     * 0x4 in init before the first rebind.
     */
    var mDirtyFlags: Long = -1L

    init {
        login.setTag(null)
        ui.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        btnRegister.setTag(null)
        txtEmail.setTag(null)
        // Stores this binding on the root under R.id.dataBinding so it can be fetched back from
        // the view.
        _root.setTag(R.id.dataBinding, this)
        // Only 0x4 is set, and it lies inside the 0x5 host mask, so the first executeBindings both
        // attaches listeners and resets txtEmail.
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a setHost call made during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val host = this.host
        // 0x5 combines the host bit 0x1 with the full-pass bit 0x4; for example, after setHost
        // alone the flags are 0x1, so hostDirty is 1, the listeners are rebound and txtEmail is
        // left alone.
        val hostDirty = dirtyFlags and 0x5L
        var mSubmitClickedAndroidViewViewMSubmitClickedListener1: SubmitClickListener? = null
        var mRegisterClickedAndroidViewViewMRegisterClickedListener: RegisterClickListener? = null
        var mToggleClickedAndroidViewViewMToggleClickedListener: ToggleClickListener? = null
        // Listener objects are created once and kept in the fields; later passes only point their
        // value at the current host.
        if (hostDirty != 0L && host != null) {
            mToggleClickedAndroidViewViewMToggleClickedListener = this.mToggleClickedAndroidViewViewMToggleClickedListener
            if (mToggleClickedAndroidViewViewMToggleClickedListener == null) {
                mToggleClickedAndroidViewViewMToggleClickedListener = ToggleClickListener()
                this.mToggleClickedAndroidViewViewMToggleClickedListener = mToggleClickedAndroidViewViewMToggleClickedListener
            }
            mToggleClickedAndroidViewViewMToggleClickedListener.value = host
            mSubmitClickedAndroidViewViewMSubmitClickedListener1 = this.mSubmitClickedAndroidViewViewMSubmitClickedListener1
            if (mSubmitClickedAndroidViewViewMSubmitClickedListener1 == null) {
                mSubmitClickedAndroidViewViewMSubmitClickedListener1 = SubmitClickListener()
                this.mSubmitClickedAndroidViewViewMSubmitClickedListener1 = mSubmitClickedAndroidViewViewMSubmitClickedListener1
            }
            mSubmitClickedAndroidViewViewMSubmitClickedListener1.value = host
            mRegisterClickedAndroidViewViewMRegisterClickedListener = this.mRegisterClickedAndroidViewViewMRegisterClickedListener
            if (mRegisterClickedAndroidViewViewMRegisterClickedListener == null) {
                mRegisterClickedAndroidViewViewMRegisterClickedListener = RegisterClickListener()
                this.mRegisterClickedAndroidViewViewMRegisterClickedListener = mRegisterClickedAndroidViewViewMRegisterClickedListener
            }
            mRegisterClickedAndroidViewViewMRegisterClickedListener.value = host
        }
        // If host is null, the locals are still null here, so all three views get a null listener
        // and clicks do nothing.
        if (hostDirty != 0L) {
            this.login.setOnClickListener(mSubmitClickedAndroidViewViewMSubmitClickedListener1)
            this.ui.setOnClickListener(mToggleClickedAndroidViewViewMToggleClickedListener)
            this.btnRegister.setOnClickListener(mRegisterClickedAndroidViewViewMRegisterClickedListener)
        }
        // Only a full pass, from init or invalidateAll, hands txtEmail to ViewUtils.resetView.
        if ((dirtyFlags and 0x4L) != 0L) {
            ViewUtils.resetView(this.txtEmail)
        }
    }

    /**
     * Overwriting instead of OR-ing loses nothing, because 0x4 reaches every branch of
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only variable id 3 is accepted, the same id setHost reports through notifyPropertyChanged;
     * any other id returns false so the caller knows nothing was set.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            setHost(variable as LoginNumberActivity.ClickHandler?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The host is stored before the flag is raised, so the pass that follows sees the new host.
     */
    override fun setHost(host: LoginNumberActivity.ClickHandler?) {
        this.host = host
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Always returns false, so field change notifications never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    fun clearExtras() {}


    /**
     * value is set by executeBindings before the listener is attached; onClick dereferences it
     * with !! and throws if it is still null.
     */
    class ToggleClickListener : View.OnClickListener {
        var value: LoginNumberActivity.ClickHandler? = null

        // Switches between the email and the mobile number input
        override fun onClick(arg0: View) {
            val activity = value!!.activity
            activity.hideKeyboard()
            // Both fields are emptied before the switch, so text typed into the hidden input
            // cannot be picked up by the submit listener.
            activity.binding.txtEmail.setText("")
            activity.binding.mobileNoField.setText("")
            val textInputLayout: View = activity.binding.textInputLayout
            // Whether textInputLayout is visible is the only record of the current mode; each
            // branch flips the two layouts and relabels the ui button to offer the other mode.
            if (textInputLayout.visibility == View.VISIBLE) {
                activity.binding.ui.text = "Login via Mobile Number"
                activity.binding.textInputLayout.visibility = View.GONE
                activity.binding.textInputLayout1.visibility = View.VISIBLE
            } else {
                activity.binding.ui.text = "Login via Email"
                activity.binding.textInputLayout.visibility = View.VISIBLE
                activity.binding.textInputLayout1.visibility = View.GONE
            }
        }
    }

    class SubmitClickListener : View.OnClickListener {
        var value: LoginNumberActivity.ClickHandler? = null

        // Logs in with the email when it is valid, else with the mobile number
        override fun onClick(arg0: View) {
            val activity = value!!.activity
            activity.hideKeyboard()
            val txtEmail = activity.binding.txtEmail
            // Any non-blank email text wins; when it is blank, the mobile field's text is sent
            // even if that field is empty too.
            if (EditTextUtils.textOf(txtEmail).isNotBlank()) {
                activity.viewModel.checkCredentialDetail(EditTextUtils.textOf(activity.binding.txtEmail))
            } else {
                activity.viewModel.checkCredentialDetail(EditTextUtils.textOf(activity.binding.mobileNoField))
            }
        }
    }

    class RegisterClickListener : View.OnClickListener {
        var value: LoginNumberActivity.ClickHandler? = null

        override fun onClick(arg0: View) {
            val activity = value!!.activity
            activity.hideKeyboard()
            // Opens RegisterActivity on top of the current activity without finishing it.
            activity.startActivity(Intent(activity, RegisterActivity::class.java))
        }
    }
}
