package com.soldedor.egov.data.model

import java.io.Serializable

data class KycValidIdWithSelfieForm(
    val selfieWithIdUrl:String = ""
): Serializable {

    /**
     * The URL field is passed as the request's selfieWithId.
     */
    fun toKycSubmitValidIdWithSelfieRequest(): KycSubmitValidIdWithSelfieRequest {
        return KycSubmitValidIdWithSelfieRequest(
            selfieWithId = selfieWithIdUrl
        )

    }
}
