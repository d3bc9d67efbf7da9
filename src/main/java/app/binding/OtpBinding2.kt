/*
 * Connects the OTP screen's layout to an OtpActivity.Listener. The constructor maps the inflated
 * view tree into a bindings array, passes the typed views to OtpBinding and schedules a first
 * rebind. setListener or setVariable stores the listener, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the object's lock; when the listener bit
 * or the full-rebind bit is set, it wires backImage and secondCountText to two reusable click
 * handlers. Those handlers only forward clicks to whatever listener they hold at the time.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.ui.otp.OtpActivity
import com.mpt.android.stv.SpannableTextView
import egov.app.R

/**
 * Binds an OtpActivity.Listener to the click handlers of backImage and secondCountText; no other view
 * state is bound here.
 */
class OtpBinding2 : OtpBinding {
    /**
     * No observable fields are bound, so a field change never leads to a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // click listeners reused across rebinds
    var actionClickListener: OtpActivityListenerOtpActivityAndroidViewViewOnClickListener1? = null
    var backClickListener: OtpActivityListenerOtpActivityAndroidViewViewOnClickListener? = null

    // 0x1: listener changed, 0x4: initial full rebind
    var mDirtyFlags = -1L

    /**
     * mapBindings fills a 20-slot array. Slots 3 to 19 come from views found by the ids in
     * sViewsWithIds. Slots 0 to 2 (the root scroll view and the two bound views) have no entry
     * there and are located through their binding tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, numViews, null, sViewsWithIds))

    /**
     * Each slot is cast to the view type OtpBinding expects, so a layout whose view in a slot has
     * another class fails here with ClassCastException.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root
            , bindings[1] as ImageView
            , bindings[9] as AppCompatButton
            , bindings[19] as TextView
            , bindings[2] as TextView
            , bindings[10] as PinEntryEditText
            , bindings[15] as SpannableTextView
            , bindings[18] as TextView
            , bindings[7] as SpannableTextView
            , bindings[14] as SpannableTextView
            , bindings[11] as TextView
    ) {
        // The tagged views have now been mapped, so their binding tags are cleared before the root
        // is registered under R.id.dataBinding.
        this.backImage.setTag(null)
        this.secondCountText.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Starting at 0x4 makes the first executeBindings attach click handlers even if no
            // listener is ever set; in that case the handlers are set to null.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        // Does nothing; the constructor marks all bindings dirty itself.
    }

    /**
     * Only variable id 3, the listener, is accepted; any other id returns false and changes
     * nothing. A non-null value that is not an OtpActivity.Listener throws ClassCastException at
     * the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            setListener(variable as OtpActivity.Listener?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun resetCountDown() {
        invalidateAll()
    }

    /**
     * True from construction, or from any setListener call, until executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }


    override fun executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setListener arriving during the
        // rest of this pass sets bits for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0x0L
            flags
        }
        val listener = this.listener
        // click listeners are rebound when the listener changed or on a full rebind
        val listenerDirty = dirtyFlags and 0x5L
        var backListener: OtpActivityListenerOtpActivityAndroidViewViewOnClickListener? = null
        var actionListener: OtpActivityListenerOtpActivityAndroidViewViewOnClickListener1?
        if (listenerDirty != 0L && listener != null) {
            actionListener = actionClickListener
            if (actionListener == null) {
                actionListener = OtpActivityListenerOtpActivityAndroidViewViewOnClickListener1()
                actionClickListener = actionListener
            }
            actionListener.value = listener
            backListener = backClickListener
            if (backListener == null) {
                backListener = OtpActivityListenerOtpActivityAndroidViewViewOnClickListener()
                backClickListener = backListener
            }
            backListener.value = listener
        } else {
            // With a dirty pass and a null listener, both locals stay null, and the two views'
            // click listeners are then cleared.
            actionListener = null
        }
        if (listenerDirty != 0L) {
            backImage.setOnClickListener(backListener)
            secondCountText.setOnClickListener(actionListener)
        }
    }

    override fun setListener(listener: OtpActivity.Listener?) {
        this.listener = listener
        synchronized(this) {
            // The bit is ORed in, so an unprocessed 0x4 from construction is kept.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // 3 is the binding id of the listener variable
        notifyPropertyChanged(3)
        // The next executeBindings pass reads this.listener at that time, so the last listener set
        // before it is the one wired.
        requestRebind()
    }

    class OtpActivityListenerOtpActivityAndroidViewViewOnClickListener : View.OnClickListener {
        var value: OtpActivity.Listener? = null

        override fun onClick(view: View) {
            // Closes the activity reached through the held listener. value is always assigned
            // before executeBindings attaches this handler.
            value!!.otpActivity.finish()
        }
    }

    class OtpActivityListenerOtpActivityAndroidViewViewOnClickListener1 : View.OnClickListener {
        var value: OtpActivity.Listener? = null

        override fun onClick(view: View) {
            // Passes the clicked view on to the listener's onActionClick.
            value!!.onActionClick(view)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        /**
         * This is the bindings array size and must exceed the largest slot put in sViewsWithIds,
         * which is 19.
         */
        private const val numViews = 20
        /**
         * Fills the id-to-slot table once per class load, and the private constructor reads these
         * slots. For example, btnClear at 9 is cast to AppCompatButton and btnEditMobileNumber at
         * 19 to TextView.
         */
        init {
            sViewsWithIds.put(R.id.imgLogo, 3)
            sViewsWithIds.put(R.id.homeBtn, 4)
            sViewsWithIds.put(R.id.progressBar, 5)
            sViewsWithIds.put(R.id.textView6, 6)
            sViewsWithIds.put(R.id.txtOtpBody, 7)
            sViewsWithIds.put(R.id.textView10, 8)
            sViewsWithIds.put(R.id.btnClear, 9)
            sViewsWithIds.put(R.id.otpView, 10)
            sViewsWithIds.put(R.id.txtResendCodeTimer, 11)
            sViewsWithIds.put(R.id.txtOtpMessage, 12)
            sViewsWithIds.put(R.id.materialCardView2, 13)
            sViewsWithIds.put(R.id.txtReminderOtpMessage, 14)
            sViewsWithIds.put(R.id.txtLoginViaEmailNavigation, 15)
            sViewsWithIds.put(R.id.containerMobile, 16)
            sViewsWithIds.put(R.id.textView7, 17)
            sViewsWithIds.put(R.id.txtMobileNumber, 18)
            sViewsWithIds.put(R.id.btnEditMobileNumber, 19)
        }
    }
}
