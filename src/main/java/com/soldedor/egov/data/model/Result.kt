/*
 * Models an outcome as Loading, Success carrying data, or Error carrying up to two optional error
 * payloads. Error.message prefers the first errors entry, then the response message, then a fixed
 * fallback.
 */
package com.soldedor.egov.data.model

sealed class Result<out T> {
    object Loading : Result<Nothing>()

    data class Success<T>(
        val data: T
    ) : Result<T>()

    data class Error(
        val errorMessageResponse: ErrorMessageResponse? = null,
        val mineriaIdErrorResponse: MineriaIdErrorResponse? = null
    ) : Result<Nothing>() {
        val message: String get() {
            errorMessageResponse?.apply {
                // errors is a HashMap, so "first" follows its iteration order. For example,
                // {email=[Invalid]} yields "Invalid", while an empty first list falls through to
                // message.
                if (errors?.map { it }?.firstOrNull()?.value?.isNotEmpty() == true)
                    return errors?.map { it }?.firstOrNull()?.value?.firstOrNull()!!
                if (message != null) return message!!
            }
            return "We're unable to process your request. Please try again later"
        }

        /**
         * Both fields are null when mineriaIdErrorResponse or its message is absent.
         */
        fun getMineriaIdError(): MineriaIdError {
            return MineriaIdError(
                code = mineriaIdErrorResponse?.message?.code,
                errorDescription = mineriaIdErrorResponse?.message?.errorDescription
            )
        }

        fun getErrors() : HashMap<String, List<String>> {
            return errorMessageResponse?.errors ?: hashMapOf()
        }
    }
}
