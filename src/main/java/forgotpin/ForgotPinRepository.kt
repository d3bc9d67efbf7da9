/*
 * Declares the suspend operations of the forgot-PIN flow. They send a one-time code to a mobile
 * number or an email address, or confirm that code, and report each outcome through Result.
 */
package forgotpin

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse

interface ForgotPinRepository {
    /**
     * The confirm calls yield typed response objects, while the send calls yield only a String
     * inside Result.
     */
    suspend fun confirmEmailAddressOtp(form: ForgotPinEmailAddressConfirmOtpForm): Result<ForgotPinEmailAddressConfirmOtpResponse>
    suspend fun sendMobileNumberOtp(form: ForgotPinMobileNumberSendOtpForm): Result<String>
    suspend fun sendEmailAddressOtp(form: ForgotPinEmailAddressSendOtpForm): Result<String>
    suspend fun confirmMobileNumberOtp(form: ForgotPinMobileNumberConfirmOtpForm): Result<ForgotPinMobileNumberConfirmOtpResponse>
}
