/*
 * Names the inputs onTextChanged writes to; @Keep shields it from code shrinking.
 */
package com.soldedor.egov.ui.deactivate.success

import androidx.annotation.Keep

@Keep
enum class Field {
    SUBJECT, MESSAGE, OTP, PIN
}
