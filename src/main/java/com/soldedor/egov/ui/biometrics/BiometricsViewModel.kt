/*
 * Holds the biometrics screen state in a StateFlow and keeps the toggle in step with
 * SessionManager. onLoad copies the stored flag into state, onSwitchChanged writes the new value
 * to state and SessionManager and stores a hashed device identifier, and onResetState clears the
 * messages and loading.
 */
package com.soldedor.egov.ui.biometrics

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.soldedor.egov.util.manager.OfflineModeManager
import com.soldedor.egov.util.helper.DeviceInfo

import security.MpinHasher

import session.SessionManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class BiometricsViewModel(
    private val sessionManager: SessionManager
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(BiometricsUiState())

    /**
     * This flow is collected eagerly from construction, so before onLoad runs it shows the
     * defaults, with loading and biometrics both true.
     */
    val uiState = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = _uiState.value
    )

    val onLoad: () -> Unit = {
        _uiState.update {
            it.copy(isLoading = true)
        }

        _uiState.update {
            it.copy(isEnabledBiometrics = sessionManager.isBiometricEnabled())
        }

        _uiState.update {
            it.copy(isLoading = false)
        }
    }

    val onSwitchChanged: (Boolean) -> Unit = { checked ->
        _uiState.update {
            it.copy(isEnabledBiometrics = checked)
        }
        sessionManager.setBiometricEnabled(checked)

        // Persist the hashed device identifier under the biometric key
        val deviceId = DeviceInfo.deviceId()
        val hashedDeviceId = MpinHasher.hash(deviceId)
        OfflineModeManager.preferences.edit { putString("OfflineModeManager.KEY_BIOMETRIC", hashedDeviceId) }
    }

    val onResetState: () -> Unit = {
        _uiState.update {
            it.copy(
                isLoading = false,
                successMessage = null,
                errorMessage = null
            )
        }
    }
}
