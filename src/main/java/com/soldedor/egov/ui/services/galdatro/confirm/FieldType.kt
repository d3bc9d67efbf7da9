/*
 * Names the passport fields whose edits are reported through the screen's change callback.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import androidx.annotation.Keep

@Keep
enum class FieldType {

    PASSPORT_NUMBER,

    NATIONALITY,

    DATE_OF_BIRTH,

    DATE_OF_EXPIRY,

    ISSUED_DATE,

    ISSUING_STATE,

    GENDER
}
