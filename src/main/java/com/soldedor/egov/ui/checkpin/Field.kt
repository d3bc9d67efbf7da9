/*
 * Selects which CheckPinUiState text property onTextChanged updates.
 */
package com.soldedor.egov.ui.checkpin

import androidx.annotation.Keep

@Keep
enum class Field {
    MESSAGE, PIN
}
