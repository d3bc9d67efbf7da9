/*
 * Retrofit declaration of the SSO code exchange.
 */
package ka

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.ExchangeCodeResponse
import network.ApiResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface SsoApi {
    /**
     * The code goes as a URL query parameter on a POST, not in the body.
     */
    @POST("api/v1/sso/exchange-code")
    suspend fun generateAuthCode(@Query("code") code: String): ApiResponse<ExchangeCodeResponse, ErrorMessageResponse>
}
