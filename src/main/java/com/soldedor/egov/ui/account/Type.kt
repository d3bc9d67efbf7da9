/*
 * The three kinds of account entry an ItemSection can name.
 */
package com.soldedor.egov.ui.account

import androidx.annotation.Keep

@Keep
enum class Type {
    PERSONAL_INFORMATION,
    PREFERRED_LANGUAGE,
    ACCESS_AND_CONTROL
}
