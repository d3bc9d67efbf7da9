/*
 * Declares the OTP sign-in calls for Retrofit, each posting a dedicated form class as its body.
 * Mobile and email each have a send-otp and a confirm-otp path; the send calls answer only a
 * DataMessageResponse, while the confirm calls answer their own response types.
 */
package api

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.login.request.CheckCredentialDetailForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailResponse
import com.soldedor.egov.data.model.login.response.LoginEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.login.response.LoginMobileNumberConfirmOtpResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    @POST("api/v1/login/mobile/send-otp")
    suspend fun sendMobileNumberOtp(@Body form: LoginMobileNumberSendOtpForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/login/email/send-otp")
    suspend fun sendEmailAddressOtp(@Body form: LoginEmailAddressSendOtpForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Confirm answers are typed per channel, LoginMobileNumberConfirmOtpResponse here and
     * LoginEmailAddressConfirmOtpResponse for email, so their contents can differ.
     */
    @POST("api/v1/login/mobile/confirm-otp")
    suspend fun confirmMobileNumberOtp(@Body form: LoginMobileNumberConfirmOtpForm): ApiResponse<LoginMobileNumberConfirmOtpResponse, ErrorMessageResponse>

    @POST("api/v1/login/email/confirm-otp")
    suspend fun confirmEmailAddressOtp(@Body form: LoginEmailAddressConfirmOtpForm): ApiResponse<LoginEmailAddressConfirmOtpResponse, ErrorMessageResponse>

    /**
     * Posts a CheckCredentialDetailForm to its own path, apart from the OTP pairs, and answers a
     * CheckCredentialDetailResponse.
     */
    @POST("api/v1/login/check-credential")
    suspend fun checkCredentialDetail(@Body form: CheckCredentialDetailForm): ApiResponse<CheckCredentialDetailResponse, ErrorMessageResponse>
}
