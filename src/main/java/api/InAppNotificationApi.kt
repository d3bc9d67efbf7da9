/*
 * Reads notifications and marks all of them read; the GET repeats
 * NotificationApi.getNotifications' path and type, and the PUT has no body, so Retrofit sends an
 * empty one.
 */
package api

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.notification.NotificationResponse
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.PUT

interface InAppNotificationApi {
    @GET("api/v1/notifications")
    suspend fun getNotifications(): ApiResponse<NotificationResponse, ErrorMessageResponse>

    @PUT("api/v1/notifications/read-all")
    suspend fun readAllNotifications(): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
