/*
 * Builds the SIM card registration view model by hand on the holder, repository and remote data
 * source, whose API client the tests expect to reach the stub server started in setUp. Each test
 * calls onLoad and waits for isLoading to turn false before reading uiState. One test lists the
 * telcos, picks one and resets the pick; the other stops the server first to check the failure
 * path.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import app.simcard.SimCardRegistrationHolder
import com.google.gson.JsonObject
import com.soldedor.egov.data.repository.simcardregistration.source.SimCardRegistrationRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import simregistration.SimCardRegistrationRepository

// SIM card registration: the server's telcos are listed, picking one selects it for the SSO
// step, and a server that can't be reached gives the app's network message.
@RunWith(RobolectricTestRunner::class)
class SimCardRegistrationServiceViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: SimCardRegistrationServiceViewModel

    @Before
    fun setUp() {
        server = TestServer.start()
        val telcos = HomeRoutes.catalogue(server.state).telcos
        telcos.add(JsonObject().apply { addProperty("id", 1); addProperty("name", "Globe"); addProperty("redirect_url", "https://globe.example.invalid") })
        telcos.add(JsonObject().apply { addProperty("id", 2); addProperty("name", "DITO") })
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Each layer takes the one built before it: the context and API client go into the data
        // source, which goes into the repository, then the holder, then the view model.
        viewModel = SimCardRegistrationServiceViewModel(
            SimCardRegistrationHolder(
                SimCardRegistrationRepository(
                    SimCardRegistrationRemoteDataSource(context, ApiClient.create(AccountApi::class.java))
                )
            )
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun telcosAreListedAndOneIsPicked() {
        viewModel.onLoad()
        // isLoading turning false marks the end of onLoad, whether it succeeded or not.
        TestServer.settle { !viewModel.uiState.value.isLoading }
        // The telcos keep the order in which the server's list holds them.
        assertEquals(listOf("Globe", "DITO"), viewModel.uiState.value.telcos.map { it.name })

        viewModel.onSelectTelco(viewModel.uiState.value.telcos[0])
        // Picking the first telco copies it into uiState.telco, including its redirect URL for the
        // SSO step.
        assertEquals("https://globe.example.invalid", viewModel.uiState.value.telco?.redirectUrl)
        viewModel.onResetState()
        // onResetState clears the pick again.
        assertNull(viewModel.uiState.value.telco)
    }

    @Test
    fun anUnreachableServerGivesTheNetworkMessage() {
        // The server is stopped before onLoad, so the request cannot connect.
        server.stop()
        viewModel.onLoad()
        TestServer.settle { !viewModel.uiState.value.isLoading }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The error is the app's network string resource, and no telcos are left in the state.
        assertEquals(context.getString(egov.app.R.string.network_error_message), viewModel.uiState.value.errorMessage)
        assertTrue(viewModel.uiState.value.telcos.isEmpty())
    }
}
