/*
 * Gson wrapper whose nullable data holds the is_valid item.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ProfileDataResponse (
    @SerializedName("data") val data : ProfileDataItemResponse?
        )
