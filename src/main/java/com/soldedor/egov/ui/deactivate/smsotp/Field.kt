/*
 * Tells onTextChanged which input a text change came from.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import androidx.annotation.Keep

@Keep
enum class Field {
    SUBJECT, MESSAGE, OTP, PIN
}
