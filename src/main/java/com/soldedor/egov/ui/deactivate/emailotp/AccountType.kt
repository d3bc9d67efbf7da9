/*
 * Kinds of account deactivation, with UNKNOWN as the UI state's default.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import androidx.annotation.Keep

@Keep
enum class AccountType {
    DOWNGRADE,
    DELETE,
    UNKNOWN
}
