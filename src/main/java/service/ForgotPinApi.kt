/*
 * Retrofit declarations of the four forgot-PIN POST calls. They pair a send-OTP step with a
 * confirm-OTP step, once for the mobile number and once for the email address. Each call suspends,
 * sends its form as the request body, and returns an ApiResponse that holds either the call's
 * success type or an ErrorMessageResponse.
 */
package service

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPinApi {
    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL's path
     * instead of replacing it.
     */
    @POST("api/v1/forgot-pin/mobile/send-otp")
    suspend fun sendMobileNumberOtp(@Body form: ForgotPinMobileNumberSendOtpForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * The confirm steps answer with their own response types, while both send steps share
     * DataMessageResponse.
     */
    @POST("api/v1/forgot-pin/mobile/confirm-otp")
    suspend fun confirmMobileNumberOtp(@Body form: ForgotPinMobileNumberConfirmOtpForm): ApiResponse<ForgotPinMobileNumberConfirmOtpResponse, ErrorMessageResponse>

    @POST("api/v1/forgot-pin/email/send-otp")
    suspend fun sendEmailAddressOtp(@Body form: ForgotPinEmailAddressSendOtpForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/forgot-pin/email/confirm-otp")
    suspend fun confirmEmailAddressOtp(@Body form: ForgotPinEmailAddressConfirmOtpForm): ApiResponse<ForgotPinEmailAddressConfirmOtpResponse, ErrorMessageResponse>
}
