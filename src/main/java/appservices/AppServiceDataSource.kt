/*
 * Suspending store for service entries: save a list, clear all, read all, or look one up by name;
 * reads return Result.
 */
package appservices

import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.Result

interface AppServiceDataSource {

    suspend fun saveServices(list: List<AppService>)

    suspend fun clearServices()

    suspend fun getAllServices() : Result<List<AppService>>

    suspend fun getSpecificServicesByName(serviceName: String): Result<AppService>

}
