package com.soldedor.egov.ui.history.notifications

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import api.InAppNotificationApi
import api.NotificationApi
import com.google.gson.JsonObject
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.repository.in_app_notification.DefaultInAppNotificationRepository
import com.soldedor.egov.data.repository.in_app_notification.log.DefaultInAppNotificationLogsRepository
import com.soldedor.egov.data.repository.in_app_notification.log.source.InAppNotificationLogsLocalDataSource
import com.soldedor.egov.data.repository.in_app_notification.log.source.InAppNotificationLogsRemoteDataSource
import com.soldedor.egov.data.repository.in_app_notification.source.InAppLocalDataSource
import com.soldedor.egov.data.repository.in_app_notification.source.InAppRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import notification.ReadAllInAppNotificationUseCase
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.GetPaginatedInAppNotificationLogsUseCase

// The notification history: the signed-in user's notifications, and "read all" marking each read.
@RunWith(RobolectricTestRunner::class)
class HistoryNotificationsViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: HistoryNotificationsViewModel

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.com")
        val token = server.state.issueToken(account)
        val logs = HomeRoutes.catalogue(server.state).logs
        for (id in 1..3) {
            logs.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("title", "Notice $id")
                addProperty("message", "Your request $id was received.")
                addProperty("is_unread", 1)
            })
        }
        val client = ApiClient.okHttpClient(Interceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = AppDatabase.getInstance(context)
        viewModel = HistoryNotificationsViewModel(
            GetPaginatedInAppNotificationLogsUseCase(
                DefaultInAppNotificationLogsRepository(
                    InAppNotificationLogsLocalDataSource(context, db.notifLogsDao()),
                    InAppNotificationLogsRemoteDataSource(context, ApiClient.create(NotificationApi::class.java, client))
                )
            ),
            ReadAllInAppNotificationUseCase(
                DefaultInAppNotificationRepository(
                    InAppLocalDataSource(context, db.notifDao()),
                    InAppRemoteDataSource(context, ApiClient.create(InAppNotificationApi::class.java, client))
                )
            )
        )
    }

    @After
    fun tearDown() = server.stop()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun readAllMarksEveryNotificationRead() {
        viewModel.onLoadNotifications()
        settle { viewModel.uiState.value.notifications.size == 3 && !viewModel.uiState.value.isLoadingNotifications }
        assertTrue(viewModel.uiState.value.notifications.all { it.isUnRead == 1 })

        viewModel.readAllNotifications()
        settle { viewModel.uiState.value.isReadAllNotificationSuccess }
        assertTrue(viewModel.uiState.value.isReadAllNotificationSuccess)

        viewModel.onResetState()
        viewModel.onLoadNotifications()
        settle { viewModel.uiState.value.notifications.all { it.isUnRead == 0 } }
        assertEquals(listOf(0, 0, 0), viewModel.uiState.value.notifications.map { it.isUnRead })
    }
}
