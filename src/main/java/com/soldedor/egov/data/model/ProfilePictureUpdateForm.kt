package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Sent under the single key "photo"; the string's format is not checked here.
 */
data class ProfilePictureUpdateForm(
    @FieldAlias("photo")
    val photo: String
)
