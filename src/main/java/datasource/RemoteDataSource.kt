/*
 * Suspending forgot-PIN calls, each wrapped in Result: sending a one-time code to a mobile number
 * or an email address, and confirming it. Sends yield a String, while confirms yield a response
 * type of their own channel. Despite the interface's broad name, every call here takes a
 * forgot-PIN form.
 */
package datasource

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse

interface RemoteDataSource {
    suspend fun confirmEmailAddressOtp(form: ForgotPinEmailAddressConfirmOtpForm): Result<ForgotPinEmailAddressConfirmOtpResponse>
    suspend fun sendMobileNumberOtp(form: ForgotPinMobileNumberSendOtpForm): Result<String>
    suspend fun sendEmailAddressOtp(form: ForgotPinEmailAddressSendOtpForm): Result<String>
    suspend fun confirmMobileNumberOtp(form: ForgotPinMobileNumberConfirmOtpForm): Result<ForgotPinMobileNumberConfirmOtpResponse>
}
