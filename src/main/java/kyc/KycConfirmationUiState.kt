package kyc

import com.soldedor.egov.data.model.Profile

/** The KYC review screen: the profile under review, its country's name, the verification token and an error to show. */
data class KycConfirmationUiState(
    val profile: Profile? = null,
    val country: String? = null,
    val token: String? = null,
    val errorMessage: String? = null
)
