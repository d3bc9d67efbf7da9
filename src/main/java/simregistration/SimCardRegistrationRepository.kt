package simregistration

import dd.SimCardRegistrationDataSource

/**
 * The telcos whose SIM card registration the app opens.
 */
class SimCardRegistrationRepository(private val remoteDataSource: SimCardRegistrationDataSource) {
    suspend fun getTelcos() = remoteDataSource.getTelcos()
}
