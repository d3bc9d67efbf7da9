/*
 * Names the registration form fields that a reported text change can refer to.
 */
package com.soldedor.egov.ui.register.smsotp

import androidx.annotation.Keep

@Keep
enum class Field {
    FIRST_NAME,
    SUFFIX,
    MIDDLE_NAME,
    LAST_NAME,
    EMAIL_ADDRESS,
    MOBILE_NUMBER,
    OTP_CODE,
}
