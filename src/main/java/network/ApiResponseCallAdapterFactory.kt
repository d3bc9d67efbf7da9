/*
 * get checks a method's return type. For Call<ApiResponse<T, E>> it returns an adapter whose adapt
 * wraps Retrofit's raw call in ApiResponseCall. That wrapper forwards requests, cloning and
 * cancelling to the wrapped call. It turns each response or failure it catches into a successful
 * Response that holds an ApiResponse.
 */
package network

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a suspend Retrofit method return ApiResponse<T, E>: the body of a 2xx answer is read as T,
 * that of any other answer as E, and a failed or unreadable exchange becomes NetworkError or
 * Unknown instead of an exception.
 */
class ApiResponseCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null tells Retrofit this factory does not handle the type, so the next adapter
     * factory is tried.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For a suspend method Retrofit asks for an adapter of Call<X>, and parameter 0 is that X.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return object : CallAdapter<Any, Call<ApiResponse<Any, Any>>> {
            // The success type is reported here, so Retrofit's own converter parses 2xx bodies as
            // T, while E is parsed only by errorConverter.
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<ApiResponse<Any, Any>> = ApiResponseCall(call, errorConverter)
        }
    }

    private class ApiResponseCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : Call<ApiResponse<Any, Any>> {

        override fun enqueue(callback: Callback<ApiResponse<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Any server answer, even a 4xx or 5xx, reaches the callback as a successful
                    // Response that wraps the ApiResponse.
                    callback.onResponse(this@ApiResponseCall, Response.success(toApiResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // IOException means the exchange itself failed, such as a lost connection or a
                    // timeout. Anything else, such as a body the converter rejects, becomes
                    // Unknown.
                    val result = if (t is IOException) ApiResponse.NetworkError(t) else ApiResponse.Unknown(t)
                    callback.onResponse(this@ApiResponseCall, Response.success(result))
                }
            })
        }

        private fun toApiResponse(response: Response<Any>): ApiResponse<Any, Any> {
            if (response.isSuccessful) {
                // A 2xx with no body, such as a 204, has a null body and becomes Unknown(null),
                // not Success.
                val body = response.body() ?: return ApiResponse.Unknown(null)
                return ApiResponse.Success(body)
            }
            val error = try {
                // An error body with contentLength 0 is not converted, and a conversion exception
                // is swallowed, so both give Error(null, code). A length of -1 (unknown) is still
                // converted.
                response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) }
            } catch (e: Exception) {
                null
            }
            return ApiResponse.Error(error, response.code())
        }

        override fun execute(): Response<ApiResponse<Any, Any>> =
            try {
                // Unlike enqueue, this catches only IOException, so other exceptions from execute
                // reach the caller.
                Response.success(toApiResponse(delegate.execute()))
            } catch (e: IOException) {
                Response.success(ApiResponse.NetworkError(e))
            }

        /**
         * The wrapped call is cloned and the same errorConverter is reused, because a Call can be
         * executed only once.
         */
        override fun clone(): Call<ApiResponse<Any, Any>> = ApiResponseCall(delegate.clone(), errorConverter)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
