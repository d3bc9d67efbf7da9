/*
 * Declares the OTP registration calls, with the same send-otp then confirm-otp pairs as LoginApi
 * under register paths, each posting a dedicated form class as its body.
 */
package api

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressSendOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberSendOtpForm
import com.soldedor.egov.data.model.register.response.RegisterEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.register.response.RegisterMobileNumberConfirmOtpResponse
import com.soldedor.egov.data.model.register.response.RegisterMobileNumberSendOtpResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterApi {
    /**
     * Unlike sendEmailAddressOtp, which answers only DataMessageResponse, the mobile send returns
     * its own RegisterMobileNumberSendOtpResponse.
     */
    @POST("api/v1/register/mobile/send-otp")
    suspend fun sendMobileNumberOtp(@Body form: RegisterMobileNumberSendOtpForm): ApiResponse<RegisterMobileNumberSendOtpResponse, ErrorMessageResponse>

    /**
     * Confirm calls answer per-channel types, RegisterMobileNumberConfirmOtpResponse here and
     * RegisterEmailAddressConfirmOtpResponse for email.
     */
    @POST("api/v1/register/mobile/confirm-otp")
    suspend fun registerMobileNumberConfirmOtp(@Body form: RegisterMobileNumberConfirmOtpForm): ApiResponse<RegisterMobileNumberConfirmOtpResponse, ErrorMessageResponse>

    @POST("api/v1/register/email/send-otp")
    suspend fun sendEmailAddressOtp(@Body form: RegisterEmailAddressSendOtpForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/register/email/confirm-otp")
    suspend fun registerEmailAddressConfirmOtp(@Body form: RegisterEmailAddressConfirmOtpForm): ApiResponse<RegisterEmailAddressConfirmOtpResponse, ErrorMessageResponse>
}
