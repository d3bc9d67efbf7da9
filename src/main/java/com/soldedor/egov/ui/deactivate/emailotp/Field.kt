/*
 * Names which input a text change belongs to; OtpVerifyRunnable reports complete codes as OTP.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import androidx.annotation.Keep

@Keep
enum class Field {
    SUBJECT,
    MESSAGE,
    OTP,
    PIN
}
