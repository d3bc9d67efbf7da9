/*
 * Holds the two-entry MPIN form. pin is the text being typed, isConfirming switches between the
 * first group and the confirming group, and firstPin keeps the first entry. resetPin posts Loading
 * and then the use case's result as two separate events on resetEvent.
 */
package com.soldedor.egov.ui.resetpin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.pin.ResetPinUseCase
import kotlinx.coroutines.launch

/**
 * The new MPIN after a forgotten one: typed once ([firstPin]), then again to confirm, then saved
 * on the server.
 */
class ResetPinViewModel(private val resetPinUseCase: ResetPinUseCase) : BaseViewModel() {

    val pin = MutableLiveData("")
    val isConfirming = MutableLiveData(false)
    var firstPin: String? = null

    val backEvent = MutableLiveData<Event<Unit>>()
    val pinConfirmedEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val resetEvent = MutableLiveData<Event<Result<String>>>()

    /** Next/Submit is enabled once six digits are typed. */
    val canSubmit = MediatorLiveData(false).apply {
        // A null pin counts as not complete. For example, five digits give false and six give
        // true.
        addSource(pin) { value = it?.length == 6 }
    }
    /**
     * The two groups are never visible at the same time: the first shows exactly while the second
     * is hidden.
     */
    val firstGroupVisible: LiveData<Boolean> = isConfirming.map { !it }
    val secondGroupVisible: LiveData<Boolean> = isConfirming

    fun resetPin() {
        val newPin = firstPin ?: return
        viewModelScope.launch {
            resetEvent.value = Event(Result.Loading)
            resetEvent.value = Event(resetPinUseCase.resetPin(newPin))
        }
    }
}
