/*
 * Carries personal identity fields read by Gson under snake_case keys, with no conversion method
 * and no Serializable marker.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so any absent key leaves that field
 * null.
 */
data class MineriaIdData(
    @SerializedName("country") val country: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("extension_name") val extensionName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("photo") val photo: String? = null,
)
