package com.soldedor.egov.ui.kyc.id.passport.details

/** The passport fields the user can edit on the passport details screen. */
enum class FieldType { PASSPORT_NUMBER, NATIONALITY, DATE_OF_BIRTH, DATE_OF_EXPIRY, ISSUED_DATE, ISSUING_STATE, GENDER }
