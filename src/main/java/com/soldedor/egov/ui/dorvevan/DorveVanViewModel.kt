/*
 * Drives a PIN and biometric screen by turning each user action into a sequence of DorveVanState
 * values on one shared flow. Token refresh, online PIN login and logout each call a use case and
 * bracket it with HasLoading(true) and HasLoading(false) before emitting the outcome state. The
 * two offline checks work locally: they hash the input with MpinHasher and compare it to a string
 * read from OfflineModeManager.preferences. Every action launches its own coroutine in
 * viewModelScope, so overlapping calls can interleave their emissions.
 */
package com.soldedor.egov.ui.dorvevan

import androidx.lifecycle.viewModelScope
import offline.BiometricOfflineModeUseCase
import offline.MpinOfflineModeUseCase
import base.BaseViewModel
import com.soldedor.egov.util.manager.OfflineModeManager
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.login.LoginPinUseCase
import com.soldedor.egov.domain.profile.LogoutUseCase
import com.soldedor.egov.domain.token.RefreshTokenUseCase
import security.MpinHasher
import session.SessionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DorveVanViewModel(
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val loginPinUseCase: LoginPinUseCase,
    private val sessionManager: SessionManager,
    private val loginMpinOfflineModeUseCase: MpinOfflineModeUseCase,
    private val dorveVanOfflineModeUseCase: BiometricOfflineModeUseCase,
    private val logoutUseCase: LogoutUseCase

): BaseViewModel() {

    /**
     * Built with no replay and no buffer, so emit suspends until every active collector has taken
     * the value, and values emitted while nothing collects are dropped; the UI must be collecting
     * before it calls any action.
     */
    private val mutableState = MutableSharedFlow<DorveVanState>()
    val state: SharedFlow<DorveVanState> = mutableState.asSharedFlow()

    fun login() {
        viewModelScope.launch {
            mutableState.emit(DorveVanState.HasLoading(true))
            val result = refreshTokenUseCase.refreshToken()
            // A successful refresh ends in Idle, while the offline checks end in Verified.
            if(result is Result.Success){
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Idle)
            } else if(result is Result.Error) {
                mutableState.emit(DorveVanState.HasLoading(false))
                // The status comes from the parsed error body: 401 or 403 becomes
                // SessionTimeoutError, and any other status, or a null errorMessageResponse, falls
                // to Error. For example, status 500 yields Error(result.message).
                when(result.errorMessageResponse?.status){
                    401, 403 -> {
                        mutableState.emit(DorveVanState.SessionTimeoutError(result.message))
                    }
                    else -> {
                        mutableState.emit(DorveVanState.Error(result.message))
                    }
                }

            }
        }
    }

    fun dorveVanOfflineMode(biometric: String) {
        viewModelScope.launch {
            mutableState.emit(DorveVanState.HasLoading(true))
            // Offline check against the biometric value stored on the device
            val storedBiometric = OfflineModeManager.preferences.getString("OfflineModeManager.KEY_BIOMETRIC", null)
            // Equality of the hashed input with the stored string is the whole check; on any
            // mismatch an Error is built with the fixed "Invalid credentials." message.
            val result = if (MpinHasher.hash(biometric) == storedBiometric) {
                Result.Success(Unit)
            } else {
                Result.Error(ErrorMessageResponse("Invalid credentials."))
            }
            // The result here can only be one of the two values built just above, so exactly one
            // branch runs.
            if(result is Result.Success){
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Verified)
            } else if(result is Result.Error) {
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Error(result.message))
            }
        }
    }

    fun loginMpinOfflineMode(mpin: String) {
        viewModelScope.launch {
            mutableState.emit(DorveVanState.HasLoading(true))
            // Offline check against the MPIN stored on the device
            val storedMpin = OfflineModeManager.preferences.getString("OfflineModeManager.KEY_MPIN", null)
            // Same hash-and-compare as the biometric check, but against the value read under the
            // MPIN key; a match emits Verified.
            val result = if (MpinHasher.hash(mpin) == storedMpin) {
                Result.Success(Unit)
            } else {
                Result.Error(ErrorMessageResponse("Invalid credentials."))
            }
            if(result is Result.Success){
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Verified)
            } else if(result is Result.Error) {
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Error(result.message))
            }
        }
    }

    fun loginPin(username: String, pinCode: String) {
        viewModelScope.launch {
            mutableState.emit(DorveVanState.HasLoading(true))
            // Username and PIN are passed to the use case unchanged, and its Result is mapped to
            // states exactly as in login.
            val result = loginPinUseCase.loginWithPin(username, pinCode)
            if(result is Result.Success){
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Idle)
            } else if(result is Result.Error){
                mutableState.emit(DorveVanState.HasLoading(false))
                when(result.errorMessageResponse?.status){
                    401, 403 -> {
                        mutableState.emit(DorveVanState.SessionTimeoutError(result.message))
                    }
                    else -> {
                        mutableState.emit(DorveVanState.Error(result.message))
                    }
                }
            }
        }
    }

    /**
     * Emits a single state with no HasLoading pair and no other work; the two methods below follow
     * the same pattern.
     */
    fun forgotPin(){
        viewModelScope.launch {
            mutableState.emit(DorveVanState.Loading)
        }
    }

    fun loginViaBiometric(){
        viewModelScope.launch {
            mutableState.emit(DorveVanState.Locked)
        }
    }

    fun loginViaNumber(){
        viewModelScope.launch {
            mutableState.emit(DorveVanState.LoggedOut)
        }
    }

    fun logout() {
        viewModelScope.launch {
            mutableState.emit(DorveVanState.HasLoading(true))
            // Success emits Completed2; every error maps to Error, with no separate handling for
            // 401 or 403.
            val result = logoutUseCase.logout()
            if(result is Result.Success){
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Completed2)
            } else if(result is Result.Error){
                mutableState.emit(DorveVanState.HasLoading(false))
                mutableState.emit(DorveVanState.Error(result.message))
            }
        }
    }
}
