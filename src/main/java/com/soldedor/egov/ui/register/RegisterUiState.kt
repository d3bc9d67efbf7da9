/*
 * Holds the register form as one immutable value: loading and success flags, suffix choices, the
 * name and email fields, and an optional error message.
 */
package com.soldedor.egov.ui.register

import androidx.annotation.Keep

@Keep
data class RegisterUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val suffixes: List<String> = emptyList(),
    val firstName: String = "",
    val suffix: String = "",
    val middleName: String = "",
    val isMiddleNameCheck: Boolean = false,
    val lastName: String = "",
    val emailAddress: String = "",
    val errorMessage: String? = null
)
