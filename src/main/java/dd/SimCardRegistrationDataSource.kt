/*
 * Fetches the list of telcos as a Result, suspending.
 */
package dd

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.Telco

interface SimCardRegistrationDataSource {
    suspend fun getTelcos(): Result<List<Telco>>
}
