/*
 * Request body whose list of strings Gson writes under the JSON key pc_array; the list starts
 * empty.
 */
package com.soldedor.egov.data.model.goid.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoIDCallbackProvisionRequest(
    @field:SerializedName("pc_array") val pcArray: ArrayList<String> = arrayListOf()
) : Serializable
