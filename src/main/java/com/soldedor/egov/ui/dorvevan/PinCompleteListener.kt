/*
 * Turns a finished PIN entry into a login through the activity's view model, using offline MPIN
 * login on Android 10 or later when there is no network and offline mode is enabled.
 */
package com.soldedor.egov.ui.dorvevan

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.isAndroid10OrLater

class PinCompleteListener(val activity: DorveVanActivity): PinEntryEditText.OnPinEnteredListener {
    override fun onPinEntered(text: CharSequence) {
        // Entries of any other length are ignored without feedback.
        if (text.length == 6) {
            activity.hideKeyboard()
            // The preference defaults to false, so an unset flag means online login.
            if (activity.isAndroid10OrLater() && !activity.hasNetworkConnection() && activity.sessionManager().preferences.getBoolean(
                    "SessionManager.KEY_HAS_ACTIVATED_OFFLINE_MODE", false)) {

                activity.viewModel.loginMpinOfflineMode(text.toString())
                return
            }

            activity.viewModel.loginPin(activity.sessionManager().getMobileNo(), text.toString())
        }
    }

}
