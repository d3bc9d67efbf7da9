/*
 * Connects the PIN screen's layout to a PinActivity.PinStage. The constructor maps a 12-slot
 * bindings array, passes the typed views to PinEntryBinding2 and schedules a first rebind.
 * setPinStage or setVariable stores the stage, sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits under the lock; when the stage bit or the full-rebind bit
 * is set, it attaches three reusable click handlers to iconView, confirmButton and cancelButton.
 * clearPin acts on the view directly and does not go through this flag cycle.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.ui.pin.PinActivity
import egov.app.R

class PinBinding : PinEntryBinding2 {
    /**
     * No observable fields are bound here, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // click listeners reused across rebinds
    var actionClickListener: PinStageListenerPinActivityAndroidViewViewOnClickListener2? = null
    var backClickListener: PinStageListenerPinActivityAndroidViewViewOnClickListener? = null
    var clearClickListener: PinStageListenerPinActivityAndroidViewViewOnClickListener1? = null

    // 0x1: pin stage changed, 0x4: initial full rebind
    var mDirtyFlags = -1L

    /**
     * Slots 4 to 11 come from the ids in sViewsWithIds. Slots 0 to 3 (the root layout, the icon
     * and two buttons) are not listed and are found through their binding tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, numViews, null, sViewsWithIds))

    /**
     * The super call takes slots 1, 2, 3, 10, 9 and 8 in that order, so slot 8, the otpView id,
     * lands in the PinEntryEditText parameter.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root
            , bindings[1] as ImageView
            , bindings[2] as AppCompatButton
            , bindings[3] as AppCompatButton
            , bindings[10] as TextView
            , bindings[9] as ViewSwitcher
            , bindings[8] as PinEntryEditText
    ) {
        // The four tagged views are mapped, so their binding tags are cleared before the root is
        // registered under R.id.dataBinding.
        this.iconView.setTag(null)
        this.confirmButton.setTag(null)
        this.cancelButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // 0x4 makes the first pass attach handlers even if no stage is ever set; in that case
            // all three click listeners are set to null.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        // Does nothing; the constructor marks all bindings dirty itself.
    }

    /**
     * Accepts only id 3, the pin stage, and returns false for every other id. A non-null value of
     * another type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            setPinStage(variable as PinActivity.PinStage?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun clearPin() {
        // Replaces pinInput's text at once, without setting a dirty bit or requesting a rebind.
        pinInput.setText("")
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }


    override fun executeBindings() {
        // The flags are copied and zeroed under one lock, so a setPinStage during the rest of this
        // pass marks the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0x0L
            flags
        }
        val pinStage = this.pinStage
        // click listeners are rebound when the pin stage changed or on a full rebind
        val pinStageDirty = dirtyFlags and 0x5L
        var backListener: PinStageListenerPinActivityAndroidViewViewOnClickListener? = null
        var clearListener: PinStageListenerPinActivityAndroidViewViewOnClickListener1?
        var actionListener: PinStageListenerPinActivityAndroidViewViewOnClickListener2?
        if (pinStageDirty != 0L && pinStage != null) {
            // Each handler object is created on the first pass that has a stage and is reused
            // afterwards; later passes only change its value field.
            clearListener = clearClickListener
            if (clearListener == null) {
                clearListener = PinStageListenerPinActivityAndroidViewViewOnClickListener1()
                clearClickListener = clearListener
            }
            clearListener.value = pinStage
            actionListener = actionClickListener
            if (actionListener == null) {
                actionListener = PinStageListenerPinActivityAndroidViewViewOnClickListener2()
                actionClickListener = actionListener
            }
            actionListener.value = pinStage
            backListener = backClickListener
            if (backListener == null) {
                backListener = PinStageListenerPinActivityAndroidViewViewOnClickListener()
                backClickListener = backListener
            }
            backListener.value = pinStage
        } else {
            // backListener keeps its null initializer on this path, so a dirty pass with a null
            // stage clears all three click listeners.
            clearListener = null
            actionListener = null
        }
        if (pinStageDirty != 0L) {
            // confirmButton is the layout's Clear button (btnClear) and gets the handler that empties
            // the PIN entry; cancelButton is its Next button (btnNext) and calls onActionClick.
            this.iconView.setOnClickListener(backListener)
            this.confirmButton.setOnClickListener(clearListener)
            this.cancelButton.setOnClickListener(actionListener)
        }
    }

    override fun setPinStage(pinStage: PinActivity.PinStage?) {
        this.pinStage = pinStage
        synchronized(this) {
            // The bit is ORed in, so an unprocessed 0x4 from construction survives.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // 3 is the binding id of the pin stage variable
        notifyPropertyChanged(3)
        // The next executeBindings pass reads this.pinStage at that time, so the last stage set
        // before it wins.
        requestRebind()
    }

    class PinStageListenerPinActivityAndroidViewViewOnClickListener : View.OnClickListener {
        var value: PinActivity.PinStage? = null

        override fun onClick(view: View) {
            // Closes the stage's activity. value is always assigned before executeBindings
            // attaches this handler.
            value!!.pinActivity.finish()
        }
    }

    class PinStageListenerPinActivityAndroidViewViewOnClickListener1 : View.OnClickListener {
        var value: PinActivity.PinStage? = null

        override fun onClick(view: View) {
            // Clears the PIN field through the activity's own binding rather than through this
            // object's views.
            value!!.pinActivity.binding.pinInput.setText("")
        }
    }

    class PinStageListenerPinActivityAndroidViewViewOnClickListener2 : View.OnClickListener {
        var value: PinActivity.PinStage? = null

        override fun onClick(view: View) {
            // Hands the clicked view to the stage's onActionClick.
            value!!.onActionClick(view)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        /**
         * Must exceed the largest slot in sViewsWithIds, which is 11.
         */
        private const val numViews = 12
        /**
         * Maps ids to slots 4 to 11. For example, otpView goes to 8 and lblOtpLoader to 9, the
         * slots the private constructor casts to PinEntryEditText and ViewSwitcher.
         */
        init {
            sViewsWithIds.put(R.id.progressBar, 4)
            sViewsWithIds.put(R.id.txtTitle, 5)
            sViewsWithIds.put(R.id.textView12, 6)
            sViewsWithIds.put(R.id.txtMpinInstruction, 7)
            sViewsWithIds.put(R.id.otpView, 8)
            sViewsWithIds.put(R.id.lblOtpLoader, 9)
            sViewsWithIds.put(R.id.lblDefault, 10)
            sViewsWithIds.put(R.id.textView15, 11)
        }
    }
}
