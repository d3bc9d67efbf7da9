/*
 * Holds the state of the ID selection and check screen as LiveData fields that the UI observes.
 * loadIdTypes and checkValidId each launch a coroutine that sets isLoading, awaits a use case
 * result, then clears isLoading and publishes data or an Event-wrapped outcome. A Loading result
 * changes nothing, so isLoading stays true.
 */
package com.soldedor.egov.ui.mineria.id

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.kyc.CheckValidIdUseCase

import kotlinx.coroutines.launch

import r.InputObserver

import usecase.GetFilteredRequiredIdTypesUseCase
import usecase.ValidInputUseCase

class MineriaValidIdsViewModel(
    val getFilteredRequiredIdTypesUseCase: GetFilteredRequiredIdTypesUseCase,
    val validInputUseCase: ValidInputUseCase,
    val checkValidIdUseCase: CheckValidIdUseCase,
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val idTypes = MutableLiveData<List<RequirementIdType>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val navigateToNext = MutableLiveData<Event<Unit>>()
    val navigateToCamera = MutableLiveData<Event<Unit>>()
    val selectedIdType = MutableLiveData<RequirementIdType>()
    val validIdResult = MutableLiveData<Event<Boolean>>()
    val idNumber = MutableLiveData("")
    val inputObserver = InputObserver(this, 1)
    // Re-evaluated whenever one of the input sources changes
    val isInputValid = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(idNumber, inputObserver)
        mediator.addSource(MutableLiveData(""), inputObserver)
    }

    fun loadIdTypes() {
        viewModelScope.launch {
            // setValue is called directly because viewModelScope runs on the main thread.
            isLoading.setValue(true)
            // Reaches the repository through the use case's repository property instead of calling
            // a method on the use case itself.
            when (val result = getFilteredRequiredIdTypesUseCase.repository.getFilteredRequiredIdTypes(true)) {
                is Result.Success -> {
                    isLoading.setValue(false)
                    idTypes.setValue(result.data)
                }

                is Result.Error -> {
                    isLoading.setValue(false)
                    // On error only errorMessage changes, so idTypes keeps whatever list it held
                    // before.
                    errorMessage.setValue(Event(result.message))
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Sends the extra details and the text lines to the check use case; Success becomes
     * validIdResult true, and Error becomes false plus the error message.
     */
    fun checkValidId(additionalDetails: Map<String, String>, resultText: List<String>) {
        viewModelScope.launch {
            isLoading.setValue(true)
            when (val result = checkValidIdUseCase.checkValidId(additionalDetails, resultText)) {
                is Result.Success -> {
                    isLoading.setValue(false)
                    validIdResult.setValue(Event(true))
                }

                is Result.Error -> {
                    isLoading.setValue(false)
                    // The result is set before the message, so observers see false before the
                    // error text is posted.
                    validIdResult.setValue(Event(false))
                    errorMessage.setValue(Event(result.message))
                }

                is Result.Loading -> {

                }
            }
        }
    }
}
