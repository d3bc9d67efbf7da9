package com.soldedor.egov.data.model.goid.request

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Defaults to an empty list, so constructing without arguments sends no codes rather than null.
 */
data class GoIDCallbackProvisionRequest(
    @field:b_2("pc_array") val pcArray: ArrayList<String> = arrayListOf()
) : Serializable
