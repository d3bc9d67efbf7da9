/*
 * Suspending login calls, each wrapped in Result: sending a one-time code to a mobile number or an
 * email address, confirming that code, and checking credential details. Sending and confirming are
 * split per channel. Each send yields a String, each confirm yields a response type of its own
 * channel, and the credential check yields CheckCredentialDetailData.
 */
package datasource

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.CheckCredentialDetailForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailData
import com.soldedor.egov.data.model.login.response.LoginEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.login.response.LoginMobileNumberConfirmOtpResponse

interface LoginDataSource {
    suspend fun sendMobileNumberOtp(form: LoginMobileNumberSendOtpForm): Result<String>
    suspend fun sendEmailAddressOtp(form: LoginEmailAddressSendOtpForm): Result<String>
    suspend fun confirmMobileNumberOtp(form: LoginMobileNumberConfirmOtpForm): Result<LoginMobileNumberConfirmOtpResponse>
    suspend fun confirmEmailAddressOtp(form: LoginEmailAddressConfirmOtpForm): Result<LoginEmailAddressConfirmOtpResponse>
    suspend fun checkCredentialDetail(form: CheckCredentialDetailForm): Result<CheckCredentialDetailData>
}
