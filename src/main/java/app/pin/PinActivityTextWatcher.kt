/*
 * Compares a six-character confirmation entry with the activity's initialMpin. A match switches
 * pinSwitcher to child 1. A mismatch returns to child 0, clears the input and updates the status
 * text. The keyboard is hidden after every six-character entry, whether or not it matched.
 */
package app.pin

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.ui.pin.PinActivity
import com.soldedor.egov.util.extension.hideKeyboard
import egov.app.R
import androidx.core.content.ContextCompat

class PinActivityTextWatcher(val activity: PinActivity) : PinEntryEditText.OnPinEnteredListener { public override fun onPinEntered(text: CharSequence?){ if (text!!.length == 6) {
            val pin = activity.initialMpin
            activity.binding.run {
                // The confirmation entry has to repeat the first mPIN
                val isMatch = (pin == pinInput.text.toString())
                if (isMatch) pinSwitcher.displayedChild = 1
                else { pinSwitcher.displayedChild = 0
                    // A non-empty input gets the red mismatch message. An already-empty input gets
                    // the black instruction text instead.
                    if (pinInput.text.toString().isNotEmpty()) { pinInput.setText("")
                        this.statusText.text = activity.getString(R.string.mpin_not_match)
                        statusText.setTextColor(ContextCompat.getColor(activity, R.color.red)) }
                    else { statusText.text = activity.getString(R.string.you_will_use_this_6_digit_pin_to_login_next_time)
                        statusText.setTextColor(ContextCompat.getColor(activity, R.color.black)) }
                    pinInput.setText("")
                }
            }
            activity.hideKeyboard() }
    }

}
