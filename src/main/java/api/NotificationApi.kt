/*
 * Reads notifications, notification logs and notification documents; the two filtered reads turn
 * each map entry into one query parameter.
 */
package api

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.notification.NotificationEdocsResponse
import com.soldedor.egov.data.model.notification.NotificationLogsResponse
import com.soldedor.egov.data.model.notification.NotificationResponse
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface NotificationApi {
    /**
     * Same path and type as InAppNotificationApi.getNotifications.
     */
    @GET("api/v1/notifications")
    suspend fun getNotifications(): ApiResponse<NotificationResponse, ErrorMessageResponse>

    @GET("api/v1/notifications/logs")
    suspend fun fetchNotificationLogs(@QueryMap query: Map<String, String>): ApiResponse<NotificationLogsResponse, ErrorMessageResponse>

    /**
     * An empty map requests the bare docs path; an entry k to v adds ?k=v.
     */
    @GET("api/v1/notifications/docs")
    suspend fun getNotificationDocs(@QueryMap query: Map<String, String>): ApiResponse<NotificationEdocsResponse, ErrorMessageResponse>
}
