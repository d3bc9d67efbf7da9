package state

import com.soldedor.egov.data.model.MerchantId
import com.soldedor.egov.data.model.services.galdatro.PassportDetails

/** The passport details screen: the passport read from the scan or typed, and the save's outcome. */
data class PassportDetailsState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val passportDetails: PassportDetails = PassportDetails(),
    val merchantIds: List<MerchantId> = emptyList(),
    val resultText: List<String> = emptyList(),
    val idType: String = "",
    val photoUri: String = ""
)
