/*
 * Implements the forgot-PIN repository by passing each of its four calls straight to
 * RemoteDataSource. The form goes through as received, and the Result comes back unchanged,
 * whether it holds success or failure. Nothing is cached, mapped or retried here, so any change in
 * behaviour belongs in the data source.
 */
package forgotpin

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse
import datasource.RemoteDataSource

/**
 * Holds no state besides the injected data source.
 */
class ForgotPinRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : ForgotPinRepository {

    /**
     * Suspends until the data source call finishes. The form is not validated at this layer.
     */
    override suspend fun confirmEmailAddressOtp(form: ForgotPinEmailAddressConfirmOtpForm): Result<ForgotPinEmailAddressConfirmOtpResponse> {
        return remoteDataSource.confirmEmailAddressOtp(form)
    }

    override suspend fun sendMobileNumberOtp(form: ForgotPinMobileNumberSendOtpForm): Result<String> {
        return remoteDataSource.sendMobileNumberOtp(form)
    }

    override suspend fun sendEmailAddressOtp(form: ForgotPinEmailAddressSendOtpForm): Result<String> {
        return remoteDataSource.sendEmailAddressOtp(form)
    }

    override suspend fun confirmMobileNumberOtp(form: ForgotPinMobileNumberConfirmOtpForm): Result<ForgotPinMobileNumberConfirmOtpResponse> {
        return remoteDataSource.confirmMobileNumberOtp(form)
    }
}
