/*
 * Holds what the language screen shows; the defaults mean loading, with no languages and no error.
 */
package com.soldedor.egov.ui.account.preferredlanguage

import androidx.annotation.Keep

@Keep
data class PreferredLanguageUiState(
    val isLoading: Boolean = true,
    val languages: List<Language> = emptyList(),
    val errorMessage: String? = null,
)
