package com.soldedor.egov.ui.drawer.logout

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ProfileApi
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.profile.source.ProfileRemoteDataSource
import com.soldedor.egov.domain.profile.LogoutUseCase
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionData

// Menu > Log out > "Log out": the server ends the session token and the phone's session ends too.
@RunWith(RobolectricTestRunner::class)
class LogoutViewModelTest {
    private lateinit var server: StubServer
    private lateinit var token: String
    private val states = mutableListOf<LogoutState>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    private fun viewModel(bearer: String): LogoutViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = ApiClient.okHttpClient(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $bearer").build())
        })
        val useCase = LogoutUseCase(
            ProfileRemoteDataSource(context, ApiClient.create(ProfileApi::class.java, client)),
            DictApplication.appActivityTracker
        )
        return LogoutViewModel(useCase).also { vm -> scope.launch { vm.state.collect { states += it } } }
    }

    @Test
    fun loggingOutEndsTheSessionOnTheServerAndOnThePhone() {
        assertTrue(DictApplication.appActivityTracker.isLoggedIn())
        val viewModel = viewModel(token)
        viewModel.logout()
        TestServer.settle { states.contains(LogoutState.LoggedOut) }

        assertEquals(listOf(LogoutState.HasLoading(true), LogoutState.HasLoading(false), LogoutState.LoggedOut), states.toList())
        assertFalse(DictApplication.appActivityTracker.isLoggedIn())
        assertNull(server.state.accountForToken(token))
    }
}
