package com.soldedor.egov.data.model

import serialization.FieldAlias

/**
 * Sent under the single key "photo"; the string's format is not checked here.
 */
data class ProfilePictureUpdateForm(
    @FieldAlias("photo")
    val photo: String
)
