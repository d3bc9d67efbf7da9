/*
 * Implements DataRepository by forwarding to MobileOtpDataSource: fetchString sends a mobile OTP
 * and fetchStringFor confirms one with the given value, returning its Result directly.
 */
package app.data.repository

import mobileotp.MobileOtpDataSource
import com.soldedor.egov.data.model.Result

class DataRepositoryImpl(private val remoteDataSource: MobileOtpDataSource) : DataRepository {

    override suspend fun fetchString(): Result<String> {
        return remoteDataSource.sendMobileOtp()
    }

    override suspend fun fetchStringFor(value: String): Result<String> {
        return remoteDataSource.confirmMobileOtp(value)
    }

}
