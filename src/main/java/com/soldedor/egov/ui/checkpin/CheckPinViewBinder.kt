/*
 * Finds the check-PIN screen's views and wires each one to a small listener that forwards to the
 * supplied callbacks. It is invoked once with the inflated view and holds no state of its own.
 */
package com.soldedor.egov.ui.checkpin

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import com.alimuzaffar.lib.pin.PinEntryEditText
import egov.app.R

class CheckPinViewBinder(
    private val isForgotMpinDisabled: Boolean,
    private val onNavigateBack: () -> Unit,
    private val onTextChanged: (String, Field) -> Unit,
    private val onCheckPin: () -> Unit,
    private val onForgotMPin: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Each lookup uses !!, so a layout lacking any of these IDs throws here before any
        // listener is attached.
        val backBtn = view.findViewById<ImageButton>(R.id.backBtn)!!
        val clearBtn = view.findViewById<AppCompatButton>(R.id.btnClear)!!
        val pinView = view.findViewById<PinEntryEditText>(R.id.pinView)!!
        val forgotButton = view.findViewById<AppCompatButton>(R.id.btnForgotMpin)!!

        forgotButton.visibility = if (isForgotMpinDisabled) View.GONE else View.VISIBLE

        backBtn.setOnClickListener(
            NavigateBackClickListener(
                onNavigateBack
            )
        )

        clearBtn.setOnClickListener(ClearPinClickListener(pinView))

        pinView.addTextChangedListener(PinTextWatcher(onTextChanged))

        // Clearing the field after a full PIN fires the text watcher, which resets the stored pin
        // to empty.
        pinView.setOnPinEnteredListener(PinCompletedListener(onCheckPin, pinView))

        forgotButton.setOnClickListener(ForgotPinClickListener(onForgotMPin))


    }
}
