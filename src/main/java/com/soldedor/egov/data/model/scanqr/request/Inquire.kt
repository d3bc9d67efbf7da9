/*
 * Request body that holds only a tracking number, written by Gson as tracking_no.
 */
package com.soldedor.egov.data.model.scanqr.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Inquire(
    @field:SerializedName("tracking_no")
    val trackingNo: String? = null,
) : Serializable
