/*
 * Holds the photo string that Gson serializes under the "photo" key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ProfilePictureUpdateForm(
    @SerializedName("photo")
    val photo: String
)
