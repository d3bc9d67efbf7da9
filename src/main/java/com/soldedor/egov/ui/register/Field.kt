/*
 * Identifies which registration form input a changed value belongs to.
 */
package com.soldedor.egov.ui.register

import androidx.annotation.Keep

@Keep
enum class Field {
    FIRST_NAME,
    SUFFIX,
    MIDDLE_NAME,
    IS_MIDDLE_NAME_CHECK,
    LAST_NAME,
    EMAIL_ADDRESS
}
