/*
 * Tests the sub-service and sub-agency ViewModels over their real repositories: a Room database
 * for the local source and ApiClient's AccountApi for the remote one, seeded through the stub
 * server's catalogue. Each test creates a ViewModel, triggers a load, and polls with
 * TestServer.settle until the state shows the expected list. The sub-agency test then removes the
 * server's entry to check the fallback to the saved copy. The profile repository is a proxy that
 * fails on any call, so a test fails if these lists read the profile.
 */
package com.soldedor.egov.ui.services

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.google.gson.JsonObject
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.repository.services.subservice.DefaultSubServiceRepository
import com.soldedor.egov.data.repository.services.subservice.source.SubServiceLocalDataSource
import com.soldedor.egov.data.repository.services.subservice.source.SubServiceRemoteDataSource
import com.soldedor.egov.data.repository.sub_agency.SubAgencyRepositoryImpl
import com.soldedor.egov.data.repository.sub_agency.source.SubAgencyLocalDataSource
import com.soldedor.egov.data.repository.sub_agency.source.SubAgencyRemoteDataSource
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.ui.services.sub_agency.SubAgencyViewModel
import com.soldedor.egov.ui.services.subservice.SubServiceViewModel
import com.soldedor.egov.util.manager.DefaultSessionManager
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import kyc.CheckKycAttemptUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passport.GetPassportDetailsUseCase
import services.GetSubServicesUseCase
import subagency.GetSubAgenciesUseCase

// A service's sub-services (searched by name) and an agency's sub-agencies, from the server.
@RunWith(RobolectricTestRunner::class)
class SubServicesAndAgenciesTest {
    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var api: AccountApi

    @Before
    fun setUp() {
        server = TestServer.start()
        val catalogue = HomeRoutes.catalogue(server.state)
        // Service "12" gets two sub-services, with ids 1 and 2 in this order.
        catalogue.subServices["12"] = listOf("Passport Renewal", "New Passport").mapIndexed { i, name ->
            JsonObject().apply { addProperty("id", i + 1); addProperty("service_id", 12); addProperty("name", name) }
        }
        // Agency "3" gets one sub-agency; removing this entry later makes the server refuse it.
        catalogue.subAgencies["3"] = listOf(JsonObject().apply { addProperty("id", 31); addProperty("agency_id", 3); addProperty("name", "Land Transportation Office") })
        context = ApplicationProvider.getApplicationContext()
        api = ApiClient.create(AccountApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A getter, so each ViewModel gets its own use case and session manager.
     */
    private val kyc get() = CheckKycAttemptUseCase(DefaultSessionManager(context))

    @Test
    fun subServicesAreListedAndSearched() {
        val db = AppDatabase.getInstance(context)
        val viewModel = SubServiceViewModel(
            GetProfileUseCase(profiles()),
            GetSubServicesUseCase(DefaultSubServiceRepository(SubServiceLocalDataSource(context, db.subServiceDao()), SubServiceRemoteDataSource(context, api))),
            kyc,
            GetPassportDetailsUseCase(passports())
        )
        viewModel.onGetSubServices(true, "12")
        TestServer.settle { viewModel.uiState.value.subServices.isNotEmpty() }
        // The filtered list keeps the server's order before any search.
        assertEquals(listOf("Passport Renewal", "New Passport"), viewModel.uiState.value.filterSubServices.map { it.name })

        viewModel.onSearchChanged("New Passport")
        TestServer.settle { viewModel.uiState.value.filterSubServices.size == 1 }
        assertEquals(listOf("New Passport"), viewModel.uiState.value.filterSubServices.map { it.name })
        // A search that matches nothing shows an empty list.
        viewModel.onSearchChanged("Driver's License")
        TestServer.settle { viewModel.uiState.value.filterSubServices.isEmpty() }
        assertTrue(viewModel.uiState.value.filterSubServices.isEmpty())
        // An empty search brings back both sub-services.
        viewModel.onSearchChanged("")
        TestServer.settle { viewModel.uiState.value.filterSubServices.size == 2 }
        assertEquals(2, viewModel.uiState.value.filterSubServices.size)
    }

    @Test
    fun subAgenciesStayFromTheCacheWhenTheServerRefuses() {
        val db = AppDatabase.getInstance(context)
        val viewModel = SubAgencyViewModel(
            GetSubAgenciesUseCase(SubAgencyRepositoryImpl(SubAgencyLocalDataSource(context, db.subAgencyDao()), SubAgencyRemoteDataSource(context, api))),
            GetProfileUseCase(profiles()),
            kyc
        )
        viewModel.onLoadSubAgencies("3")
        TestServer.settle { viewModel.state.value.subAgencies.isNotEmpty() }
        assertEquals(listOf("Land Transportation Office"), viewModel.state.value.subAgencies.map { it.name })

        // The server now answers 404 for agency 3: the repository falls back to the saved copy.
        HomeRoutes.catalogue(server.state).subAgencies.remove("3")
        // The state is reset before reloading, so the loading flag and list checked below come
        // from the second load.
        viewModel.onResetState()
        viewModel.onLoadSubAgencies("3")
        TestServer.settle { !viewModel.state.value.isLoading }
        // After loading ends, a short real sleep and a looper run let any late state update land
        // before the assertions.
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Land Transportation Office"), viewModel.state.value.subAgencies.map { it.name })
        assertEquals(null, viewModel.state.value.errorMessage)

        // An agency the server doesn't know and nothing cached: an empty list, no message
        // (the local read succeeds with nothing, so the server's 404 is never shown).
        viewModel.onLoadSubAgencies("99")
        TestServer.settle { viewModel.state.value.subAgencies.isEmpty() }
        assertTrue(viewModel.state.value.subAgencies.isEmpty())
        assertEquals(null, viewModel.state.value.errorMessage)
    }

    // These screens' lists don't read the profile; any call would fail the test.
    private fun profiles(): profile.ProfileRepository =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(profile.ProfileRepository::class.java)) { _, _, _ ->
            throw AssertionError("the profile is not read here")
        } as profile.ProfileRepository

    /**
     * The passport repository is built over the same database and API as the other sources.
     */
    private fun passports() = com.soldedor.egov.data.repository.passport.DefaultPassportRepository(
        com.soldedor.egov.data.repository.passport.source.PassportLocalDataSource(context, AppDatabase.getInstance(context).passportDao()),
        com.soldedor.egov.data.repository.passport.source.PassportRemoteDataSource(context, api)
    )
}
