/*
 * Keeps a passport-details form in one MutableStateFlow, fills it from scanned text and user
 * edits, and submits it as a merchant ID. Every public lambda changes the state only through
 * update with copy, and screens read it through uiState. onGetArguments joins the scanned MRZ
 * lines into PassportDetails, or keeps the current fields if parsing throws. onConfirmAndSave
 * checks both dates, sets isLoading, sends a MerchantIdForm to the repository and finishes with
 * isSuccess or errorMessage. onResetState then clears those flags for the next attempt.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.MerchantIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.services.galdatro.PassportDetails
import com.soldedor.egov.data.model.services.galdatro.convertMrzToPassportDetails
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.extension.reformatDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import merchant.usecase.GetMerchantIdsUseCase
import merchant.usecase.SyncMerchantUseCase
import state.PassportDetailsState

class PassportDetailsViewModel(
    getProfileUseCase: GetProfileUseCase,
    private val merchantIdsUseCase: GetMerchantIdsUseCase,
    private val addForeignMerchantIdUseCase: SyncMerchantUseCase
) : BaseViewModel() {
    private val state = MutableStateFlow(PassportDetailsState())
    /**
     * SharingStarted.Eagerly starts collecting at once with state.value as the seed, so
     * uiState.value matches the form from construction on.
     */
    val uiState = state.stateIn(viewModelScope, SharingStarted.Eagerly, state.value)

    /**
     * Sets isLoading, awaits the use case, and maps each entity with toMerchantId. A Loading
     * result changes nothing, so isLoading keeps the value set here.
     */
    val getMerchantIds: () -> Unit = {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }

            when (val result = merchantIdsUseCase()) {
                is Result.Success -> {
                    state.update {
                        val idTypes = result.data.map { entity ->
                            entity.toMerchantId()
                        }
                        it.copy(isLoading = false, merchantIds = idTypes)
                    }
                }

                is Result.Error -> {
                    state.update { it.copy(isLoading = false, errorMessage = result.message) }
                }

                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Each field type replaces exactly one property of passportDetails with the raw text, without
     * checking it; the other properties and state fields are kept.
     */
    val onTextChanged: (String, FieldType) -> Unit = { text, fieldType ->
        when (fieldType) {
            FieldType.PASSPORT_NUMBER -> state.update { it.copy(passportDetails = it.passportDetails.copy(passportNumber = text)) }

            FieldType.NATIONALITY -> state.update { it.copy(passportDetails = it.passportDetails.copy(nationality = text)) }

            FieldType.DATE_OF_BIRTH -> state.update { it.copy(passportDetails = it.passportDetails.copy(dateOfBirth = text)) }

            FieldType.DATE_OF_EXPIRY -> state.update { it.copy(passportDetails = it.passportDetails.copy(dateOfExpiry = text)) }

            FieldType.ISSUED_DATE -> state.update { it.copy(passportDetails = it.passportDetails.copy(issuedDate = text)) }

            FieldType.ISSUING_STATE -> state.update { it.copy(passportDetails = it.passportDetails.copy(issuingState = text)) }

            FieldType.GENDER -> state.update { it.copy(passportDetails = it.passportDetails.copy(gender = text)) }
        }
    }

    /**
     * Has the same effect as the ISSUING_STATE branch of onTextChanged, taking a country value
     * directly.
     */
    val setIssuingState: (String) -> Unit = { country ->
        state.update {
            it.copy(passportDetails = it.passportDetails.copy(issuingState = country))
        }
    }

    val onGetArguments: (List<String>, String, String) -> Unit =
        { resultText, idType, photoUri ->
            var passportDetails: PassportDetails = try {
                val data = StringBuilder()
                // Only scanned lines containing '<', the MRZ filler, are kept. Each one gets «
                // turned into <, spaces removed, and any <K followed by < or the line end turned
                // into <<, so "AB<K<C" becomes "AB<<<C".
                resultText.forEach {
                    if (it.contains("<", true)) {
                        data.append(it.replace("«", "<").replace(" ", "").replace(Regex("<K(?=<|$)"), "<<").trim())
                        data.append("\n")
                    }
                }
                // If no line held '<', the string is empty, so split gives one empty entry and
                // dropLast leaves none. last() then throws, and the catch below takes over. With a
                // single kept line, first and last are the same line, so that line appears twice
                // in the merged string.
                val mrzData = data.toString()
                // Drop the empty entry left by the trailing newline
                val split = mrzData.split("\n").dropLast(1)
                // Order the MRZ lines by whether the last scanned line holds digits; only the
                // second MRZ line does
                val merge = if (split.last().any { it.isDigit() }) {
                    "${split.first()}${split.last()}"
                } else {
                    "${split.last()}${split.first()}"
                }

                // The issued date is taken from the current state and passed along with the merged
                // MRZ string.
                convertMrzToPassportDetails(
                    merge,
                    issuedDate = state.value.passportDetails.issuedDate ?: ""
                )
            } catch (e: Exception) {
                // Any exception during parsing keeps the passport number, expiry, issued date and
                // issuing state already in state, with null turned into "". Fields not named take
                // the PassportDetails constructor defaults.
                PassportDetails(
                    passportNumber = state.value.passportDetails.passportNumber ?: "",
                    dateOfExpiry = state.value.passportDetails.dateOfExpiry ?: "",
                    issuedDate = state.value.passportDetails.issuedDate ?: "",
                    issuingState = state.value.passportDetails.issuingState ?: ""
                )
            }

            state.update {
                // The raw scanned lines, ID type and photo URI are stored with the parsed details.
                // onConfirmAndSave later reads idType and photoUri from here.
                it.copy(
                    resultText = resultText,
                    passportDetails = passportDetails,
                    idType = idType,
                    photoUri = photoUri
                )
            }
        }

    /**
     * Rebuilds passportDetails from only four fields with null turned into "". Nationality, date
     * of birth, gender and any other field go back to constructor defaults.
     */
    val setPassportDetails = {
        state.update {
            it.copy(
                passportDetails = PassportDetails(
                    passportNumber = it.passportDetails.passportNumber ?: "",
                    dateOfExpiry = it.passportDetails.dateOfExpiry ?: "",
                    issuedDate = it.passportDetails.issuedDate ?: "",
                    issuingState = it.passportDetails.issuingState ?: ""
                )
            )
        }
    }

    val onResetState: () -> Unit = {
        state.update {
            // Only the transient flags are cleared. Entered details, the merchant list and the
            // scan data stay.
            it.copy(
                isLoading = false,
                isSuccess = false,
                errorMessage = null
            )
        }
    }

    val onConfirmAndSave: () -> Unit = {
        viewModelScope.launch {
            // The issued date is checked before the expiry date, so only one error message is
            // shown at a time. Returning here leaves isLoading unchanged.
            if (state.value.passportDetails.issuedDate.isNullOrEmpty()) {
                state.update { it.copy(errorMessage = "Issued date field is required.") }
                return@launch
            } else if (state.value.passportDetails.dateOfExpiry.isNullOrEmpty()) {
                state.update { it.copy(errorMessage = "Date of expiry is required.") }
                return@launch
            }
            // Performs the same four-field rebuild as setPassportDetails and sets isLoading before
            // the request.
            state.update {
                it.copy(
                    isLoading = true,
                    passportDetails = PassportDetails(
                        passportNumber = it.passportDetails.passportNumber ?: "",
                        dateOfExpiry = it.passportDetails.dateOfExpiry ?: "",
                        issuedDate = it.passportDetails.issuedDate ?: "",
                        issuingState = it.passportDetails.issuingState ?: ""
                    )
                )
            }

            state.value.passportDetails.run {
                // The ID type fills type, alias and description. Both dates are reformatted with
                // the input pattern MMddyyyy and the output pattern yyyy-MM-dd, so stored dates
                // are expected in the first form.
                val merchantIdForm = MerchantIdForm(
                    fileUrl = state.value.photoUri,
                    type = state.value.idType,
                    alias = state.value.idType,
                    description = state.value.idType,
                    passportNumber = passportNumber,
                    placeIssued = issuingState,
                    expiryDate = (dateOfExpiry ?: "").reformatDate("MMddyyyy", "yyyy-MM-dd"),
                    issuedDate = (issuedDate ?: "").reformatDate("MMddyyyy", "yyyy-MM-dd")
                )
                // The call goes straight to the merchantRepository held by the sync use case, and
                // its Result decides between a success state and an error state.
                when (val result = addForeignMerchantIdUseCase.merchantRepository.addMerchantId(merchantIdForm)) {
                    is Result.Success -> {
                        state.update { it.copy(isLoading = false, isSuccess = true) }
                    }

                    is Result.Error -> {
                        state.update {
                            it.copy(
                                isLoading = false,
                                isSuccess = false,
                                errorMessage = result.message
                            )
                        }
                    }

                    is Result.Loading -> Unit
                }
            }
        }
    }
}
