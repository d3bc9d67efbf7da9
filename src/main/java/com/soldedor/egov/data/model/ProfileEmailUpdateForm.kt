/*
 * Gson request body that sends only the email field for a profile update.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ProfileEmailUpdateForm(
    @SerializedName("email") val email : String
)
