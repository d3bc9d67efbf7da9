/*
 * Wires the check-PIN view to callbacks each time the host runs its update. The PIN field reports
 * every edit as Field.PIN and triggers a check once six characters are entered. Listeners are
 * reset on each call, and the old text watcher is replaced rather than stacked.
 */
package com.soldedor.egov.ui.deactivate.pin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import com.alimuzaffar.lib.pin.PinEntryEditText
import egov.app.R

internal class CheckPinViewUpdater(
    private val onNavigateBack: () -> Unit,
    private val onTextChanged: (String, Field) -> Unit,
    private val onCheckPin: () -> Unit,
    private val onForgotMPin: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The non-null assertions throw if the inflated layout lacks any of these ids.
        val backBtn = view.findViewById<ImageButton>(R.id.backBtn)!!
        val btnClear = view.findViewById<AppCompatButton>(R.id.btnClear)!!
        val pinView = view.findViewById<PinEntryEditText>(R.id.pinView)!!
        val btnForgotMPin = view.findViewById<AppCompatButton>(R.id.btnForgotMpin)!!

        backBtn.setOnClickListener { onNavigateBack.invoke() }
        // Clearing the text also reports an empty PIN through the text watcher.
        btnClear.setOnClickListener { pinView.setText("") }
        (pinView.getTag(R.id.pinView) as? TextWatcher)?.let { pinView.removeTextChangedListener(it) }
        // Before this, the watcher left in the view tag by the previous update is removed, so each
        // edit is reported only once.
        val pinWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-Op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s.toString(), Field.PIN)
            }

            override fun afterTextChanged(s: Editable?) {
                // No-Op
            }

        }
        pinView.addTextChangedListener(pinWatcher)
        // The tag keeps this watcher so the next update can find and remove it.
        pinView.setTag(R.id.pinView, pinWatcher)
        // A five-character entry does nothing. At six, onCheckPin runs and the field is cleared,
        // which sends "" through the watcher.
        pinView.setOnPinEnteredListener { str ->
            if (str.length == 6) {
                onCheckPin.invoke()
                pinView.setText("")
            }
        }
        btnForgotMPin.setOnClickListener { onForgotMPin.invoke() }
    }
}
