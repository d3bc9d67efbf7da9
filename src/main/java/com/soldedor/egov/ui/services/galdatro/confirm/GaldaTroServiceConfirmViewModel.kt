/*
 * Turns scanned ID text into editable passport details and saves them as a merchant ID, holding
 * every value in one `MutableStateFlow` of `GaldaTroServiceConfirmUiState`. `onGetArguments`
 * parses the OCR lines into details; `onTextChanged` and `setIssuingState` then edit single
 * fields, and `getMerchantIds` loads existing IDs. `onConfirmAndSave` validates two dates, builds
 * a `MerchantIdForm`, and either updates or adds depending on the loaded IDs. So `getMerchantIds`
 * must finish first, or every save adds. `onResetState` clears the loading, success and error
 * flags after the UI has reacted.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.MerchantIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.services.galdatro.PassportDetails
import com.soldedor.egov.data.model.services.galdatro.convertMrzToPassportDetails
import com.soldedor.egov.util.extension.reformatDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.AddMerchantIdUseCase
import merchant.usecase.GetMerchantIdsUseCase
import usecase.UpdateMerchantIdUseCase

/**
 * The update and add use cases are reached through their `repository` property, not invoked.
 * `getMerchantIdsUseCase` is the only one called through `invoke`.
 */
class GaldaTroServiceConfirmViewModel(
    private val getMerchantIdsUseCase: GetMerchantIdsUseCase,
    private val updateMerchantIdUseCase: UpdateMerchantIdUseCase,
    private val addMerchantIdUseCase: AddMerchantIdUseCase
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(GaldaTroServiceConfirmUiState())

    /**
     * Readers observe this flow while every write goes to `_uiState`. `Eagerly` starts sharing at
     * once, so `state.value` mirrors `_uiState` from construction.
     */
    val state = _uiState.stateIn(viewModelScope, SharingStarted.Eagerly, _uiState.value)

    /**
     * Keeps only OCR lines containing `<` and normalises each one. `«` becomes `<`, spaces are
     * removed, and a `<K` followed by `<` or the line end becomes `<<`. For example, `AB <K<`
     * becomes `AB<<<`. Each kept line is followed by a newline.
     */
    val onGetArguments: (
        List<String>,
        idType: String,
        photoUri: String
    ) -> Unit = { resultText, idType, photoUri ->
        val details = try {
            var mrz = ""
            resultText.forEach { string ->
                if (string.contains("<", true)) {
                    mrz += string.replace("«", "<").replace(" ", "").replace(Regex("<K(?=<|$)"), "<<").trim()
                    mrz += "\n"
                }
            }
            // Every kept line ends in a newline, so the split leaves a trailing empty string,
            // which `dropLast` removes. If no line contained `<`, the list is empty and `last()`
            // throws, which sends control to the fallback below.
            val mrz1 = mrz.split("\n").dropLast(1)
            // The line holding digits is placed second; only the second MRZ line has them
            val mrz2 = if (mrz1.last().any { it.isDigit() }) {
                // For lines `["P<ABC", "X12"]`, the result is `"P<ABCX12"`; reversed input gives
                // the same string. With a single kept line, `first` and `last` are that line, so
                // it is joined to itself.
                mrz1.first() + mrz1.last()
            } else {
                mrz1.last() + mrz1.first()
            }
            // The current issued date is passed through and kept in the result.
            convertMrzToPassportDetails(mrz2, _uiState.value.passportDetails.issuedDate.orEmpty())
        } catch (e: Exception) {
            // The fallback carries over only passport number, expiry, issued date and issuing
            // state from the current state. Nationality, birth date and gender are not kept.
            PassportDetails(
                passportNumber = _uiState.value.passportDetails.passportNumber.orEmpty(),
                dateOfExpiry = _uiState.value.passportDetails.dateOfExpiry.orEmpty(),
                issuedDate = _uiState.value.passportDetails.issuedDate.orEmpty(),
                issuingState = _uiState.value.passportDetails.issuingState.orEmpty()
            )
        }
        _uiState.update {
            // resultText stores the raw OCR lines, not the normalised MRZ.
            it.copy(
                idType = idType,
                photoUri = photoUri,
                passportDetails = details,
                resultText = resultText
            )
        }
    }

    val getMerchantIds: () -> Unit = {
        viewModelScope.launch {
            // The loading flag is raised before the suspend call, and each branch below lowers it.
            _uiState.update { it.copy(isLoading = true) }
            val result = getMerchantIdsUseCase.invoke()
            if (result is Result.Success) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        merchantIds = result.data.map { it.toMerchantId() }
                    )
                }
            } else if (result is Result.Error) {
                _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /**
     * Each branch replaces one property of `passportDetails` via `copy`, leaving the others
     * untouched. Any other `FieldType` is ignored.
     */
    val onTextChanged: (value: String, field: FieldType) -> Unit = { value, field ->
        when (field) {
            FieldType.PASSPORT_NUMBER -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            passportNumber = value
                        )
                    )
                }
            }

            FieldType.NATIONALITY -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            nationality = value
                        )
                    )
                }
            }

            FieldType.DATE_OF_BIRTH -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            dateOfBirth = value
                        )
                    )
                }
            }

            FieldType.DATE_OF_EXPIRY -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            dateOfExpiry = value
                        )
                    )
                }
            }

            FieldType.ISSUED_DATE -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            issuedDate = value
                        )
                    )
                }
            }

            FieldType.ISSUING_STATE -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            issuingState = value
                        )
                    )
                }
            }

            FieldType.GENDER -> {
                _uiState.update {
                    it.copy(
                        passportDetails = it.passportDetails.copy(
                            gender = value
                        )
                    )
                }
            }

            else -> {}
        }
    }

    val onConfirmAndSave: () -> Unit = {
        viewModelScope.launch {
            // Validation runs before loading starts, so a failed check only sets `errorMessage`
            // and leaves `isLoading` as it was.
            if (_uiState.value.passportDetails.issuedDate.isNullOrEmpty()) {
                _uiState.update { it.copy(errorMessage = "Issued date field is required.") }
                return@launch
            }
            if (_uiState.value.passportDetails.dateOfExpiry.isNullOrEmpty()) {
                _uiState.update { it.copy(errorMessage = "Date of expiry is required.") }
                return@launch
            }
            // `passportDetails` is rebuilt with four fields only, so nationality, birth date and
            // gender are not kept. Dates are read as `MMddyyyy` and the form turns them into
            // `yyyy-MM-dd`, e.g. `03152030` becomes `2030-03-15`.
            _uiState.update {
                it.copy(
                    isLoading = true,
                    passportDetails = PassportDetails(
                        passportNumber = _uiState.value.passportDetails.passportNumber.orEmpty(),
                        dateOfExpiry = _uiState.value.passportDetails.dateOfExpiry.orEmpty(),
                        issuedDate = _uiState.value.passportDetails.issuedDate.orEmpty(),
                        issuingState = _uiState.value.passportDetails.issuingState.orEmpty()
                    )
                )
            }
            // photoUri fills fileUrl, and idType fills type, alias and description.
            val merchantIdForm = MerchantIdForm(
                fileUrl = _uiState.value.photoUri,
                type = _uiState.value.idType,
                alias = _uiState.value.idType,
                description = _uiState.value.idType,
                passportNumber = _uiState.value.passportDetails.passportNumber,
                placeIssued = _uiState.value.passportDetails.issuingState,
                expiryDate = _uiState.value.passportDetails.dateOfExpiry.orEmpty().reformatDate("MMddyyyy", "yyyy-MM-dd"),
                issuedDate = _uiState.value.passportDetails.issuedDate.orEmpty().reformatDate("MMddyyyy", "yyyy-MM-dd")
            )
            // Matching is a case-insensitive `contains` on each merchant ID's `type`. With
            // `idType` `Passport` and loaded types `Passport` and `ePassport`, both match. A match
            // count other than one, or a null id, leads to an add.
            val type = _uiState.value.idType
            val merchant =
                _uiState.value.merchantIds.filter { it.type?.contains(type, true) == true }
                    .let { if (it.size == 1) it.single() else null }
            // Updates the single merchant ID of this type, otherwise adds a new one
            val result = merchant?.id?.let {
                updateMerchantIdUseCase.repository.updateMerchantId(
                    it.toInt().toString(),
                    merchantIdForm
                )
            }
                ?: addMerchantIdUseCase.repository.addMerchantId(merchantIdForm)
            // isSuccess stays true until onResetState clears it.
            if (result is Result.Success) {
                // Success clears loading. `errorMessage` is not touched here, so an earlier
                // validation message remains until `onResetState`.
                _uiState.update {
                    it.copy(
                        isSuccess = true,
                        isLoading = false
                    )
                }
            } else if (result is Result.Error) {
                // Errors clear both flags so the screen leaves its loading state and cannot read a
                // stale success.
                _uiState.update {
                    it.copy(
                        errorMessage = result.message,
                        isLoading = false,
                        isSuccess = false
                    )
                }
            }
        }
    }

    /**
     * Does the same as the `ISSUING_STATE` branch of `onTextChanged`, taking a country value.
     */
    val setIssuingState: (value: String) -> Unit = { country ->
        _uiState.update {
            it.copy(
                passportDetails = it.passportDetails.copy(
                    issuingState = country
                )
            )
        }
    }

    /**
     * Applies the same four-field rebuild as `onConfirmAndSave`, dropping nationality, birth date
     * and gender.
     */
    val setPassportDetails: () -> Unit = {
        _uiState.update {
            it.copy(
                passportDetails = PassportDetails(
                    passportNumber = _uiState.value.passportDetails.passportNumber.orEmpty(),
                    dateOfExpiry = _uiState.value.passportDetails.dateOfExpiry.orEmpty(),
                    issuedDate = _uiState.value.passportDetails.issuedDate.orEmpty(),
                    issuingState = _uiState.value.passportDetails.issuingState.orEmpty()
                )
            )
        }
    }

    /**
     * Only the status flags are reset. Passport details, `merchantIds`, `photoUri` and `idType`
     * stay, so a later save reuses them.
     */
    val onResetState: () -> Unit = {
        _uiState.update {
            it.copy(
                isLoading = false,
                isSuccess = false,
                errorMessage = null
            )
        }
    }
}
