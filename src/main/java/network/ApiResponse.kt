package network

import java.io.IOException

/**
 * The outcome of one server call, as the Retrofit interfaces return it (ApiResponseCallAdapterFactory
 * makes it): Success with the parsed body of a 2xx answer, Error with the parsed error body and the
 * HTTP code of any other answer, NetworkError when the server could not be reached, Unknown for
 * anything else (such as a body that does not parse).
 */
sealed class ApiResponse<out T : Any, out E : Any> {
    data class Success<T : Any>(val body: T) : ApiResponse<T, Nothing>()
    data class Error<E : Any>(val body: E?, val code: Int) : ApiResponse<Nothing, E>()
    data class NetworkError(val error: IOException) : ApiResponse<Nothing, Nothing>()
    data class Unknown(val error: Throwable?) : ApiResponse<Nothing, Nothing>()
}
