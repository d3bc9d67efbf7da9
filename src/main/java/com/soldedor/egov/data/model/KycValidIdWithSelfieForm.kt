package com.soldedor.egov.data.model

import java.io.Serializable

data class KycValidIdWithSelfieForm(
    val selfieWithIdUrl:String = ""
): Serializable {

    /**
     * The URL field is passed on as the request's selfie URL.
     */
    fun toKycSubmitValidIdWithSelfieRequest(): KycSubmitValidIdWithSelfieRequest {
        return KycSubmitValidIdWithSelfieRequest(
            selfieWithIdUrl = selfieWithIdUrl
        )

    }
}
