/*
 * Declares the registration OTP steps for both contact channels. The email address and the mobile
 * number each have a send step and a confirm step, and each step takes its own form type.
 */
package repository

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressSendOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberSendOtpForm
import com.soldedor.egov.data.model.register.response.RegisterMobileNumberSendOtpData

interface RegisterRepository {
    suspend fun registerEmailAddressConfirmOtp(form: RegisterEmailAddressConfirmOtpForm): Result<String>
    suspend fun registerMobileNumberConfirmOtp(form: RegisterMobileNumberConfirmOtpForm): Result<String>
    suspend fun registerEmailAddressSendOtp(form: RegisterEmailAddressSendOtpForm): Result<String>
    /**
     * The mobile send step alone gives a typed response object instead of a String.
     */
    suspend fun registerMobileNumberSendOtp(form: RegisterMobileNumberSendOtpForm): Result<RegisterMobileNumberSendOtpData>
}
