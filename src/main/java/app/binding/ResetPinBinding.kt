/*
 * Binds the MPIN setup screen to a ResetPinViewModel, keeping its texts, progress bar and
 * visibilities in step with five LiveData fields and sending clicks and PIN edits back to it. Each
 * LiveData is registered at a local field id from 0 to 4, and its change handler sets the matching
 * low bit in mDirtyFlags. setViewModel and invalidateAll set 0x20 and 0x40 instead.
 * executeBindings takes and clears the bits, re-reads only the LiveData whose group masks are hit
 * and updates only the matching views. Clicks arrive at onClick through three ClickCallback
 * objects, and source id 3 runs a two-step enter-then-confirm flow on the PIN.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import ue.ClickCallback
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.ui.resetpin.ResetPinViewModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import egov.app.R

/**
 * Implementing ClickCallback.ClickListener lets the three callbacks created in init deliver their
 * source id to onClick.
 */
class ResetPinBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) :
    BaseResetPinBinding(
        _bindingComponent,
        _root,
        bindings[1] as ImageView?,
        bindings[5] as AppCompatButton?,
        bindings[8] as AppCompatButton?,
        bindings[9] as ImageView?,
        bindings[11] as ImageView?,
        bindings[6] as PinEntryEditText?,
        bindings[2] as LinearProgressIndicator?,
        bindings[7] as TextView?,
        bindings[10] as TextView?,
        bindings[12] as TextView?,
        bindings[4] as TextView?,
        bindings[3] as TextView?
    ), ClickCallback.ClickListener {

    /**
     * mapBindings fills 16 slots; the ids in sViewsWithIds take slots 13 to 15, and slot 0 is the
     * root ConstraintLayout cast in init.
     */
    constructor(_bindingComponent: DataBindingComponent?, _root: View) : this(
        _bindingComponent,
        _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 16, null, sViewsWithIds)
    )

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.progressBar1, 13)
            put(R.id.progressBar2, 14)
            put(R.id.textView12, 15)
        }
    }

    // Inverse binding: writes the PIN field's text back to viewModel.pin
    val findingPassword1androidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Runs when the PIN field's text changes, having been wired in executeBindings under bit
        // 0x40; with no view model or no pin LiveData, the edit is dropped.
        override fun onChange() {
            val androidTextString = TextViewBindingAdapter.getTextString(findingPassword1)
            val viewModel = this@ResetPinBinding.viewModel
            if (viewModel != null) {
                val pin = viewModel.pin
                if (pin != null) {
                    // Setting pin fires onChangeViewModelPin, which marks 0x8, so the same text is
                    // written back into the field. TextViewBindingAdapter.setText skips a view
                    // whose text is unchanged, which stops this from looping.
                    pin.setValue(androidTextString)
                }
            }
        }
    }

    // Bits 0-4: viewModel LiveData fields, bit 5: viewModel, bit 6: initial bind
    var mDirtyFlags: Long = -1L

    // listeners
    val mCallback17: ClickCallback
    val mCallback18: ClickCallback
    val mCallback19: ClickCallback

    init {
        ui.setTag(null)
        otpSubmit.setTag(null)
        resendOtp.setTag(null)
        textView11.setTag(null)
        textView14.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        findingPassword1.setTag(null)
        progressBar13.setTag(null)
        txtResent.setTag(null)
        txtResetMpin.setTag(null)
        txtTitle.setTag(null)
        txtTitle1.setTag(null)
        txtTitle2.setTag(null)
        _root.setTag(R.id.dataBinding, this)
        // Source ids 1, 2 and 3 must match the branches of onClick; executeBindings attaches them
        // to ui, otpSubmit and resendOtp respectively.
        mCallback17 = ClickCallback(this, 1)
        mCallback18 = ClickCallback(this, 2)
        mCallback19 = ClickCallback(this, 3)
        synchronized(this) {
            // 0x40 is part of every group mask tested in executeBindings(), so the first pass computes and sets
            // every view.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Every branch does nothing while no view model is set.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // ui, source 1, posts a new Event to backEvent.
                    viewModel.backEvent.setValue(Event(Unit))
                }
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // otpSubmit, source 2, empties the PIN, which the pin observer then pushes
                    // into the field.
                    viewModel.pin.setValue("")
                }
            }
            3 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // A null isConfirming makes the resendOtp press do nothing.
                    val isConfirming = viewModel.isConfirming.getValue()
                    if (isConfirming != null) {
                        if (isConfirming) {
                            val uPin = viewModel.pin.getValue()
                            if (uPin != null) {
                                // Second step: a match posts pinConfirmedEvent and a mismatch
                                // posts the error text; the entered PIN stays in the field either
                                // way, and a null pin does nothing.
                                if (uPin == viewModel.firstPin) {
                                    viewModel.pinConfirmedEvent.setValue(Event(Unit))
                                } else {
                                    viewModel.errorEvent.setValue(Event("Your PIN doesn't match."))
                                }
                            }
                        } else {
                            // First step, labelled Next: entering 1234 leaves firstPin as 1234,
                            // isConfirming true and an empty field. A null pin keeps the old
                            // firstPin.
                            viewModel.isConfirming.setValue(true)
                            val uPin = viewModel.pin.getValue()
                            if (uPin != null) {
                                viewModel.firstPin = uPin
                            }
                            viewModel.pin.setValue("")
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        // Bits 0x80 and above are never set from outside; they are only added locally during this
        // pass to record which branch a value took.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var viewModelCanSubmit: MediatorLiveData<Boolean>? = null
        var viewModelCanSubmitValue: Boolean? = null
        var secondGroupVisibility = 0
        var isConfirming = false
        var submitText: String? = null
        var subtitleText: String? = null
        var firstGroupVisibility = 0
        var pinText: String? = null
        var canSubmit = false
        var progress = 0
        var titleText: String? = null
        // 0x7f covers every input bit: the five LiveData bits, 0x20 for a new view model and 0x40
        // for a full pass. Each group below tests its own LiveData bit plus 0x60, so a new view
        // model or a full pass refreshes every group.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                viewModelCanSubmit = viewModel?.canSubmit
                // Registering at slot 0 routes later canSubmit changes to
                // onChangeViewModelCanSubmit through onFieldChange; safeUnbox turns a missing view
                // model or a null value into false.
                updateLiveDataRegistration(0, viewModelCanSubmit)
                viewModelCanSubmitValue = viewModelCanSubmit?.getValue()
                canSubmit = safeUnbox(viewModelCanSubmitValue)
                dirtyFlags = dirtyFlags or (if (canSubmit) 4194304L else 2097152L)
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val viewModelSecondGroupVisible: LiveData<Boolean>? = viewModel?.secondGroupVisible
                updateLiveDataRegistration(1, viewModelSecondGroupVisible)
                val secondGroupVisible = safeUnbox(viewModelSecondGroupVisible?.getValue())
                dirtyFlags = dirtyFlags or (if (secondGroupVisible) 262144L else 131072L)
                secondGroupVisibility = if (!secondGroupVisible) View.GONE else View.VISIBLE
            }
            // 0x65 adds the canSubmit bit to the isConfirming group because the txtResent
            // visibility below needs both values.
            if ((dirtyFlags and 0x65L) != 0L) {
                val viewModelIsConfirming: LiveData<Boolean>? = viewModel?.isConfirming
                updateLiveDataRegistration(2, viewModelIsConfirming)
                isConfirming = safeUnbox(viewModelIsConfirming?.getValue())
                // Texts and progress depend on isConfirming alone, so they use the narrower 0x64
                // mask; with isConfirming true they become Submit, Re-enter your MPIN and 100.
                if ((dirtyFlags and 0x64L) != 0L) {
                    dirtyFlags = if (isConfirming) {
                        dirtyFlags or 0x400L or 0x4000L or 0x10000L or 1048576L
                    } else {
                        dirtyFlags or 0x200L or 0x2000L or 0x8000L or 524288L
                    }
                }
                if ((dirtyFlags and 0x65L) != 0L) {
                    // The confirming marker 0x1000000 is what lets the next block read canSubmit
                    // again.
                    dirtyFlags = dirtyFlags or (if (isConfirming) 16777216L else 8388608L)
                }
                if ((dirtyFlags and 0x64L) != 0L) {
                    submitText = if (isConfirming) "Submit" else "Next"
                    subtitleText = if (isConfirming) "Re-enter your MPIN" else "Set your MPIN"
                    progress = if (isConfirming) 100 else 0
                    titleText = if (isConfirming) "Re-enter your MPIN" else "Create New MPIN"
                }
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val viewModelPin: LiveData<String>? = viewModel?.pin
                updateLiveDataRegistration(3, viewModelPin)
                pinText = viewModelPin?.getValue()
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                val viewModelFirstGroupVisible: LiveData<Boolean>? = viewModel?.firstGroupVisible
                updateLiveDataRegistration(4, viewModelFirstGroupVisible)
                val firstGroupVisible = safeUnbox(viewModelFirstGroupVisible?.getValue())
                dirtyFlags = dirtyFlags or (if (firstGroupVisible) 4096L else 2048L)
                firstGroupVisibility = if (!firstGroupVisible) View.GONE else View.VISIBLE
            }
        }
        var txtResentVisibility = 0
        var hideTxtResent = false
        // Only in confirming mode, canSubmit is read from the view model again, or from the value
        // fetched above when there is no view model.
        if ((0x1000000L and dirtyFlags) != 0L) {
            val canSubmitLiveData: LiveData<Boolean>? =
                if (viewModel != null) viewModel.canSubmit else viewModelCanSubmit
            updateLiveDataRegistration(0, canSubmitLiveData)
            hideTxtResent = safeUnbox(
                if (canSubmitLiveData != null) canSubmitLiveData.getValue() else viewModelCanSubmitValue
            )
        }
        // txtResent is hidden only when confirming and canSubmit is true. In every other case
        // txtResentVisibility stays 0, which is View.VISIBLE; for example, isConfirming false with
        // canSubmit true still gives VISIBLE.
        if ((dirtyFlags and 0x65L) != 0L) {
            if (!isConfirming) {
                hideTxtResent = false
            }
            dirtyFlags = dirtyFlags or (if (hideTxtResent) 256L else 128L)
            if (hideTxtResent) {
                txtResentVisibility = View.GONE
            }
        }
        // Click listeners and the PIN text watcher read this.viewModel when they fire, so they are
        // wired only on a full pass.
        if ((dirtyFlags and 0x40L) != 0L) {
            ui.setOnClickListener(mCallback17)
            otpSubmit.setOnClickListener(mCallback18)
            resendOtp.setOnClickListener(mCallback19)
            TextViewBindingAdapter.setTextWatcher(findingPassword1, null, null, null, findingPassword1androidTextAttrChanged)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            // With no view model, safeUnbox gave false, so resendOtp is disabled.
            resendOtp.setEnabled(canSubmit)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            TextViewBindingAdapter.setText(resendOtp, submitText)
            progressBar13.setProgress(progress)
            TextViewBindingAdapter.setText(txtTitle1, subtitleText)
            TextViewBindingAdapter.setText(txtTitle2, titleText)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            textView11.setVisibility(firstGroupVisibility)
            txtResetMpin.setVisibility(firstGroupVisibility)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            textView14.setVisibility(secondGroupVisibility)
            txtTitle.setVisibility(secondGroupVisibility)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            TextViewBindingAdapter.setText(findingPassword1, pinText)
        }
        if ((dirtyFlags and 0x65L) != 0L) {
            txtResent.setVisibility(txtResentVisibility)
        }
    }

    /**
     * True while any change is waiting for executeBindings().
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Pending bits are replaced, not added to, which loses nothing since the 0x40 pass
            // recomputes every view.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Only variable id 16 is accepted, the same id setViewModel reports through
     * notifyPropertyChanged; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (16 == variableId) {
            setViewModel(variable as ResetPinViewModel?)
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
     * The local field ids match the slots given to updateLiveDataRegistration in executeBindings;
     * a true return tells the base binding to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelCanSubmit(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelSecondGroupVisible(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelIsConfirming(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelPin(`object` as MutableLiveData<*>?, fieldId)
            4 -> return onChangeViewModelFirstGroupVisible(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    // Field id 0 means every property of the observed object changed
    private fun onChangeViewModelCanSubmit(viewModelCanSubmit: LiveData<*>?, fieldId: Int): Boolean
    {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x1 falls in the 0x61 and 0x65 masks, so both resendOtp's enabled state
                    // and txtResent's visibility are recomputed.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSecondGroupVisible(viewModelSecondGroupVisible: LiveData<*>?, fieldId: Int): Boolean
    {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x2 only refreshes the visibility of textView14 and txtTitle.
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsConfirming(viewModelIsConfirming: LiveData<*>?, fieldId: Int): Boolean
    {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x4 refreshes the button text, titles, progress and txtResent
                    // visibility.
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPin(viewModelPin: MutableLiveData<*>?, fieldId: Int): Boolean
    {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x8 only rewrites the PIN field's text.
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelFirstGroupVisible(viewModelFirstGroupVisible: LiveData<*>?, fieldId: Int): Boolean
    {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x10 only refreshes the visibility of textView11 and txtResetMpin.
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x20 is in every group mask, so the next pass re-reads and re-registers all five
     * LiveData from the new view model, or registers null when it is null.
     */
    override fun setViewModel(viewModel: ResetPinViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }
}
