/*
 * Holds the login details and PIN set by the activity and turns a submit into one login call.
 * Progress and outcome are reported as State values on a shared flow: Loading(true), the use case
 * call, Loading(false), then LoggedIn or Error.
 */
package com.soldedor.egov.ui.loginpin

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.login.LoginPinUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The MPIN login step after the OTP: the account is named by [loginInfo] (an e-mail login id, else
 * the mobile number) and signs in with the six-digit [pin].
 */
class LoginPinViewModel(private val loginPinUseCase: LoginPinUseCase) : BaseViewModel() {

    class LoginInfo(val loginId: String, val mobileNumber: String, val countryCodePicker: CountryDetail)

    sealed class State {
        object Back : State()
        object LoggedIn : State()
        data class Loading(val isLoading: Boolean) : State()
        data class Error(val message: String) : State()
    }

    /**
     * No replay, so a state emitted while nothing is collecting is lost.
     */
    private val mutableState = MutableSharedFlow<State>()
    val state = mutableState.asSharedFlow()

    var loginInfo = LoginInfo("", "", CountryDetail())
    var pin = ""

    fun onBackClick() {
        viewModelScope.launch { mutableState.emit(State.Back) }
    }

    fun onSubmitClick() {
        // A blank login id, empty or only spaces, falls back to the mobile number; loginId "" with
        // a mobile number set gives that number as the username.
        val username = loginInfo.loginId.ifBlank { loginInfo.mobileNumber }
        // Read before the coroutine starts, so a PIN change after the click does not affect this
        // request.
        val pin = pin
        viewModelScope.launch {
            mutableState.emit(State.Loading(true))
            val result = loginPinUseCase.loginWithPin(username, pin)
            mutableState.emit(State.Loading(false))
            when (result) {
                is Result.Success -> mutableState.emit(State.LoggedIn)
                is Result.Error -> mutableState.emit(State.Error(result.message))
                else -> {}
            }
        }
    }
}
