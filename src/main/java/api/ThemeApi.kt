/*
 * Fetches the active theme by a parameterless GET, answered as ThemeResponse.
 */
package api

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.ThemeResponse
import network.ApiResponse
import retrofit2.http.GET

interface ThemeApi {
    @GET("api/v1/themes/active")
    suspend fun getActiveTheme(): ApiResponse<ThemeResponse, ErrorMessageResponse>
}
