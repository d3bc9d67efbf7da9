package com.soldedor.egov.ui.mineria.id

import androidx.lifecycle.s_2
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope

import cj.BaseViewModel

import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.kyc.CheckValidIdUseCase

import kotlinx.coroutines.launch

import r.InputObserver

import vd.GetFilteredRequiredIdTypesUseCase
import vd.ValidInputUseCase

class MineriaValidIdsViewModel(
    val getFilteredRequiredIdTypesUseCase: GetFilteredRequiredIdTypesUseCase,
    val validInputUseCase: ValidInputUseCase,
    val checkValidIdUseCase: CheckValidIdUseCase,
) : BaseViewModel() {

    val isLoading = t_2<Boolean>()
    val idTypes = t_2<List<RequirementIdType>>()
    val errorMessage = t_2<Event<String>>()
    val actionEvent = t_2<Event<Unit>>()
    val secondActionEvent = t_2<Event<Unit>>()
    val selectedIdType = t_2<RequirementIdType>()
    val validIdResult = t_2<Event<Boolean>>()
    val input = t_2("")
    /**
     * One observer serves both mediator sources, so a change to either runs the same check.
     */
    val inputObserver = InputObserver(this, 1)
    // Re-evaluated whenever one of the input sources changes
    val isInputValid = s_2<Boolean>().also { mediator ->
        mediator.m(input, inputObserver)
        mediator.m(t_2(""), inputObserver)
    }

    /**
     * The coroutine runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
     * the result arrives.
     */
    fun loadIdTypes() {
        viewModelScope.launch {
            isLoading.l(true)
            // Each finished branch clears isLoading before publishing; a Loading result leaves
            // isLoading set to true.
            when (val result = getFilteredRequiredIdTypesUseCase.repository.getIdTypes(true)) {
                is Result.Success -> {
                    isLoading.l(false)
                    idTypes.l(result.data)
                }

                is Result.Error -> {
                    isLoading.l(false)
                    errorMessage.l(Event(result.message))
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * The outcome is posted to validIdResult as true or false, with isLoading raised while the
     * call runs.
     */
    fun checkValidId(additionalDetails: Map<String, String>, resultText: List<String>) {
        viewModelScope.launch {
            isLoading.l(true)
            when (val result = checkValidIdUseCase.checkValidId(additionalDetails, resultText)) {
                is Result.Success -> {
                    isLoading.l(false)
                    validIdResult.l(Event(true))
                }

                is Result.Error -> {
                    isLoading.l(false)
                    // On failure, false is posted before the error message; success posts true and
                    // no message.
                    validIdResult.l(Event(false))
                    errorMessage.l(Event(result.message))
                }

                is Result.Loading -> {

                }
            }
        }
    }
}
