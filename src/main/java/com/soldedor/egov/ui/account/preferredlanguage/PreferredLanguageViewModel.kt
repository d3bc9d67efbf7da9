/*
 * Keeps the language screen's state in a private mutable flow and exposes it as a read-only
 * StateFlow. Three callbacks change that state: onGetLanguages runs a loading cycle,
 * onSelectLanguage may set an error message, and onResetState clears the loading flag and the
 * message.
 */
package com.soldedor.egov.ui.account.preferredlanguage

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PreferredLanguageViewModel : BaseViewModel() {

    private val mutableUiState: MutableStateFlow<PreferredLanguageUiState> = MutableStateFlow(
        value = PreferredLanguageUiState()
    )
    /**
     * Started eagerly, so the exposed flow holds the latest value even before anyone collects it.
     */
    val uiState: StateFlow<PreferredLanguageUiState> = mutableUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableUiState.value
    )

    // Languages are not fetched here; only the loading flag is toggled.
    val onGetLanguages: () -> Unit = {

        viewModelScope.launch {

            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoading = true,
                )
            }

            // Runs right after the first update with no work in between, so isLoading ends false
            // and the languages list stays as it was.
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoading = false,
                )
            }
        }
    }

    // Switching to a language that isn't already selected only reports an error.
    val onSelectLanguage: (Language) -> Unit = { selectedLanguage ->
        mutableUiState.value.languages.filter {
            // Matches by name, and singleOrNull gives null for zero or several matches, so in
            // those cases nothing changes.
            it.name == selectedLanguage.name
        }.singleOrNull()?.let { language ->

            if (language.isSelected == false) {

                mutableUiState.update { state ->
                    state.copy(
                        errorMessage = "Sorry, this feature isn't available right now."
                    )
                }
            }
        }
    }

    val onResetState: () -> Unit = {
        mutableUiState.update { uiState ->
            uiState.copy(
                isLoading = false,
                errorMessage = null,
            )
        }
    }
}
