/*
 * Turns the selected ID type into the text expected on that kind of ID, looks for that text among
 * the given texts, then refreshes the profile. The returned Result depends only on that profile
 * fetch: Loading and Error pass through, and any success becomes Unit.
 */
package com.soldedor.egov.domain.kyc

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase

class CheckValidIdUseCase(
    private val getProfileUseCase: GetProfileUseCase
) {
    suspend fun checkValidId(
        selectedIdType: Map<String, String>,
        idTypeList: List<String>
    ): Result<Unit> {
        var idTypeValue = ""

        // A missing "id_type" key gives an empty type, which matches no branch below, so
        // idTypeValue stays empty.
        val idType = selectedIdType["id_type"] ?: ""

        // Maps the selected ID type to the text expected on the scanned ID
        if (idType == "PASSPORT") {
            idTypeValue = "PASSPORT"
        }

        // Matches are exact and case-sensitive, so for example "Driver's License" sets nothing.
        if (idType == "DRIVER'S LICENSE") {
            idTypeValue = "DEPARTMENT OF TRANSPORTATION"
        }

        if (idType == "NBI CLEARANCE") {
            idTypeValue = "NATIONAL BUREAU OF INVESTIGATION"
        }

        if (idType == "UMID ID") {
            idTypeValue = "UNIFIED MULTI-PURPOSE ID"
        }

        if (idType == "PRC ID") {
            idTypeValue = "PROFESSIONAL REGULATION COMMISSION"
        }

        if (idType == "SEAMAN'S BOOK") {
            idTypeValue = "MARITIME INDUSTRY AUTHORITY"
        }

        if (idType == "VOTERS ID") {
            idTypeValue = "COMMISSION ON ELECTIONS"
        }

        if (idType == "MINERIA ID") {
            idTypeValue = "PHILIPPINE IDENTIFICATION CARD"
        }

        // A match only counts when exactly one text contains the expected value
        val selectedIdTypeValue = idTypeList.singleOrNull { it.contains(idTypeValue) } ?: ""

        // With "PRC ID", if two texts contain "PROFESSIONAL REGULATION COMMISSION", singleOrNull
        // returns null and the list gets an empty string.
        val tempIdTypeList = ArrayList<String>()

        tempIdTypeList.add(selectedIdTypeValue)

        val profileResult = getProfileUseCase.execute(true)

        return when (profileResult) {
            is Result.Loading -> profileResult
            is Result.Error -> profileResult
            is Result.Success -> Result.Success(Unit)
        }
    }
}
