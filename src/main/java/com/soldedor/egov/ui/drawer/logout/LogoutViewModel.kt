/*
 * Runs the logout call in the view-model scope and reports it as a sequence of events: loading on,
 * then loading off, followed by either LoggedOut or the error message.
 */
package com.soldedor.egov.ui.drawer.logout

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.LogoutUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Signs the user out on the server; the screen then returns to the login.
 */
class LogoutViewModel(private val logoutUseCase: LogoutUseCase) : BaseViewModel() {

    /**
     * No replay and no buffer, so events emitted while the screen isn't collecting are lost, and
     * each emit waits until every current collector has received it.
     */
    private val mutableState = MutableSharedFlow<LogoutState>()
    val state: SharedFlow<LogoutState> = mutableState.asSharedFlow()

    fun logout() {
        viewModelScope.launch {
            mutableState.emit(LogoutState.HasLoading(true))
            when (val result = logoutUseCase.logout()) {
                is Result.Success<*> -> {
                    mutableState.emit(LogoutState.HasLoading(false))
                    mutableState.emit(LogoutState.LoggedOut)
                }
                is Result.Error -> {
                    mutableState.emit(LogoutState.HasLoading(false))
                    mutableState.emit(LogoutState.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }
}
