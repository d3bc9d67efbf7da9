/*
 * Loads the country list in the view model's scope and reports progress as a stream of states. It
 * emits loading on, then loading off, followed by either the fetched countries or the error
 * message.
 */
package com.soldedor.egov.ui.kyc.country

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import app.countries.CountriesState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import usecase.GetCountryUseCase

class CountriesViewModel(private val getCountryUseCase: GetCountryUseCase) : BaseViewModel() {

    /**
     * With no replay, states emitted before a collector subscribes are dropped, so loadCountries
     * should run only once events is being collected.
     */
    val eventsFlow = MutableSharedFlow<CountriesState>()

    val events: SharedFlow<CountriesState> = eventsFlow

    fun loadCountries() {
        viewModelScope.launch {
            eventsFlow.emit(CountriesState.HasLoading(true))
            val result = getCountryUseCase.execute()
            if (result is Result.Success) {
                eventsFlow.emit(CountriesState.HasLoading(false))
                eventsFlow.emit(CountriesState.FetchCountries(result.data))
            } else if (result is Result.Error) {
                eventsFlow.emit(CountriesState.HasLoading(false))
                eventsFlow.emit(CountriesState.Error(result.message))
            } else if (result is Result.Loading) {

            }
        }
    }
}
