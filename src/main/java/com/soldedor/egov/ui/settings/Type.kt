/*
 * Lists the kinds of settings rows, one of which each ItemSection carries in its type field.
 */
package com.soldedor.egov.ui.settings

import androidx.annotation.Keep

@Keep
enum class Type {
    ACCOUNT_SETTINGS,
    NOTIFICATION_SETTINGS,
    CHANGE_PIN,
    BIOMETRIC_AUTHENTICATION,
    AI,
    PRIVACY_AND_POLICY,
    TERMS_AND_CONDITIONS,
    SUGGESTED_EGOV_SERVICES,
}
