/*
 * Selects which text input onTextChanged writes into the deactivation state.
 */
package com.soldedor.egov.ui.deactivate

import androidx.annotation.Keep

@Keep
enum class Field {
    SUBJECT, MESSAGE, OTP, PIN
}
