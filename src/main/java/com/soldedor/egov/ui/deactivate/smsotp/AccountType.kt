/*
 * Lists the account deactivation choices, with UNKNOWN as the fallback value.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import androidx.annotation.Keep

@Keep
enum class AccountType {
    DOWNGRADE,
    DELETE,
    UNKNOWN
}
