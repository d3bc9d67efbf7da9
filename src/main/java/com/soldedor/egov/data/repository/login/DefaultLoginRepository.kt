/*
 * Implements LoginRepository by passing each call unchanged to a LoginDataSource. No caching,
 * retry or mapping happens here, so every Result, success or error, is exactly the one the data
 * source gives.
 */
package com.soldedor.egov.data.repository.login

import auth.LoginRepository
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.CheckCredentialDetailForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailData
import com.soldedor.egov.data.model.login.response.LoginEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.login.response.LoginMobileNumberConfirmOtpResponse
import datasource.LoginDataSource

/**
 * Holds only the data source, which DataModule supplies through its LoginDataSource binding to
 * LoginRemoteDataSource.
 */
class DefaultLoginRepository(
    private val remoteDataSource: LoginDataSource
) : LoginRepository {

    override suspend fun sendMobileNumberOtp(form: LoginMobileNumberSendOtpForm): Result<String> =
        remoteDataSource.sendMobileNumberOtp(form)

    override suspend fun confirmMobileNumberOtp(form: LoginMobileNumberConfirmOtpForm): Result<LoginMobileNumberConfirmOtpResponse> =
        remoteDataSource.confirmMobileNumberOtp(form)

    /**
     * The email-address methods are named sendOtp and confirmOtp on the repository but call
     * sendEmailAddressOtp and confirmEmailAddressOtp on the data source.
     */
    override suspend fun sendOtp(form: LoginEmailAddressSendOtpForm): Result<String> =
        remoteDataSource.sendEmailAddressOtp(form)

    override suspend fun confirmOtp(form: LoginEmailAddressConfirmOtpForm): Result<LoginEmailAddressConfirmOtpResponse> =
        remoteDataSource.confirmEmailAddressOtp(form)

    override suspend fun checkCredentialDetail(form: CheckCredentialDetailForm): Result<CheckCredentialDetailData> =
        remoteDataSource.checkCredentialDetail(form)
}
