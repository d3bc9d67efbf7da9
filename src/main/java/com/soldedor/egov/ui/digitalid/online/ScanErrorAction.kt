/*
 * Handles biometric prompt errors. Only error codes 7 and 9 show a dialog suggesting the PIN or
 * number instead; every other error passes silently.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.util.extension.DialogExtensions

class ScanErrorAction(private val fragment: DigitalIdOnlineFragment) : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {
        fragment.apply {
            if (errorCode == 7 || errorCode == 9) {
                DialogExtensions.showDialog(
                    fragment = fragment,
                    content = "Sorry! We really couldn't recognize you. Try using your pin or number instead."
                )
            }
        }
    }
}
