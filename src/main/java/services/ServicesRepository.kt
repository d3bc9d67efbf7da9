package services

import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.Result

/**
 * The eGov services shown on home: from the server when a refresh is asked, else the saved copy.
 */
interface ServicesRepository {
    suspend fun getAllServices(forceRefresh: Boolean): Result<List<AppService>>

    suspend fun getSpecificServicesByName(name: String): Result<AppService>
}
