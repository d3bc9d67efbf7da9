/*
 * Lists the deactivation kinds; UNKNOWN is the default before one is chosen.
 */
package com.soldedor.egov.ui.deactivate.pin

import androidx.annotation.Keep

@Keep
enum class AccountType {
    DOWNGRADE,
    DELETE,
    UNKNOWN
}
