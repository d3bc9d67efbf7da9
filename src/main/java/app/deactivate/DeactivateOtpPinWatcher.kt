/*
 * When the PIN entry reaches exactly six characters, it calls the downgrade or delete callback
 * chosen by the UI state's account type, then clears the field.
 */
package app.deactivate

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.ui.deactivate.smsotp.AccountType
import com.soldedor.egov.ui.deactivate.smsotp.DeactivateOtpUiState

/**
 * Any other length, or any account type other than DOWNGRADE or DELETE, does nothing. A null text
 * makes !! throw.
 */
class DeactivateOtpPinWatcher(val uiState: DeactivateOtpUiState, val onDowngradeAccount: () -> Unit, val pinEntryEditText: PinEntryEditText, val onDeleteAccount: () -> Unit) : PinEntryEditText.OnPinEnteredListener { public override fun onPinEntered(text: CharSequence?){ when ((text!!.length == 6)) { true -> when (uiState.accountType) { AccountType.DOWNGRADE -> { onDowngradeAccount(); pinEntryEditText.setText("") } AccountType.DELETE -> { onDeleteAccount(); pinEntryEditText.setText("") } else -> {} } else -> {} } } }
