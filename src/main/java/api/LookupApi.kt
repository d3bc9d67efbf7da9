/*
 * Fetches the suffix lookup list by GET, answered as SuffixResponse inside ApiResponse.
 */
package api

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.lookup.SuffixResponse
import network.ApiResponse
import retrofit2.http.GET

interface LookupApi {
    @GET("api/v1/lookup/suffixes")
    suspend fun getSuffix(): ApiResponse<SuffixResponse, ErrorMessageResponse>
}
