/*
 * Drives the service-picking view model against a stub server started fresh for each test. setUp
 * seeds the server's catalogue with a four-slot limit and three offered services, and viewModel()
 * wires a new view model whose three use cases share two repositories, each pairing a DAO of the
 * app database with the remote API. Each test calls onLoadAll, polls with TestServer.settle until
 * both lists have arrived, edits the slots in memory, then calls onUpdate and checks both the UI
 * state and what the server stored.
 */
package com.soldedor.egov.ui.services.suggested

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.google.gson.JsonObject
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.repository.services.favorite.FavoriteSelteVioRepositoryImpl
import com.soldedor.egov.data.repository.services.favorite.source.FavoriteSelteVioLocalDataSource
import com.soldedor.egov.data.repository.services.favorite.source.FavoriteSelteVioRemoteDataSource
import com.soldedor.egov.data.repository.services.suggested.SelteVioRepositoryImpl
import com.soldedor.egov.data.repository.services.suggested.source.SelteVioLocalDataSource
import com.soldedor.egov.data.repository.services.suggested.source.SelteVioRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import favorite.GetFavoriteSuggestedServicesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.AddFavoriteSuggestedServiceUseCase
import usecase.GetSuggestedServicesUseCase

// The "my services" editor of the home screen: the user's chosen services fill numbered slots,
// a tap on an offered service fills the first empty slot, and saving sends the choice to the server.
@RunWith(RobolectricTestRunner::class)
class SelteVioViewModelTest {
    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var api: AccountApi

    @Before
    fun setUp() {
        server = TestServer.start()
        val catalogue = HomeRoutes.catalogue(server.state)
        // The slot count comes from here: with four, targetServices is expected to hold four
        // entries, filled or empty.
        catalogue.favoriteMaxCount = 4
        // Ids run 100, 101 and 102 in this order, and the offered list is expected back in the
        // same order.
        catalogue.suggested += listOf("NBI Clearance", "PhilHealth", "Pag-IBIG").mapIndexed { i, name ->
            JsonObject().apply { addProperty("id", 100 + i); addProperty("name", name); addProperty("type", "service") }
        }
        context = ApplicationProvider.getApplicationContext()
        api = ApiClient.create(AccountApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Called twice in the first test; the second view model reads the same app database and the
     * same server, so it sees what the first one saved.
     */
    private fun viewModel(): SelteVioViewModel {
        val db = AppDatabase.getInstance(context)
        val favorites = FavoriteSelteVioRepositoryImpl(
            FavoriteSelteVioLocalDataSource(context, db.favoriteSelteVioDao()),
            FavoriteSelteVioRemoteDataSource(context, api)
        )
        val suggested = SelteVioRepositoryImpl(
            SelteVioLocalDataSource(context, db.selteVioDao()),
            SelteVioRemoteDataSource(context, api)
        )
        return SelteVioViewModel(
            GetFavoriteSuggestedServicesUseCase(favorites),
            GetSuggestedServicesUseCase(suggested),
            AddFavoriteSuggestedServiceUseCase(favorites)
        )
    }

    @Test
    fun pickedServicesAreSavedAndComeBackInTheirSlots() {
        val viewModel = viewModel()
        viewModel.onLoadAll()
        // Both counts are awaited because the two lists arrive from separate loads and either may
        // come last.
        TestServer.settle { viewModel.uiState.value.sourceServices.size == 3 && viewModel.uiState.value.targetServices.size == 4 }
        // Nothing chosen yet: four empty slots, three services on offer.
        assertTrue(viewModel.uiState.value.targetServices.all { it.name.isNullOrEmpty() })
        assertEquals(listOf("NBI Clearance", "PhilHealth", "Pag-IBIG"), viewModel.uiState.value.sourceServices.map { it.name })

        // Tap "Pag-IBIG" (fills slot 1), then select slot 3 and tap "NBI Clearance".
        val offered = viewModel.uiState.value.sourceServices
        // With no slot selected, Pag-IBIG goes to the first empty slot, index 0; selecting index 2
        // then steers the next tap there, which leaves index 1 empty.
        viewModel.onSourceService(offered[2])
        viewModel.onTargetService(2)
        viewModel.onSourceService(offered[0])
        assertEquals(listOf("Pag-IBIG", null, "NBI Clearance", null), viewModel.uiState.value.targetServices.map { it.name })
        // True because the slots now differ from what was loaded.
        assertTrue(viewModel.uiState.value.isNeedToUpdate())

        viewModel.onUpdate()
        // Waiting for either message lets a failed save show up as a wrong message below instead
        // of a long stall.
        TestServer.settle { viewModel.uiState.value.successMessage != null || viewModel.uiState.value.errorMessage != null }
        assertEquals("Your services were saved.", viewModel.uiState.value.successMessage)

        // Opening the editor again shows the saved choice first, then the empty slots.
        val reopened = viewModel()
        reopened.onLoadAll()
        TestServer.settle { reopened.uiState.value.targetServices.any { !it.name.isNullOrEmpty() } && reopened.uiState.value.targetServices.size == 4 }
        // The gap at index 1 is gone: the saved services come back packed into the first slots in
        // slot order, with the empty slots after them.
        assertEquals(listOf("Pag-IBIG", "NBI Clearance", null, null), reopened.uiState.value.targetServices.map { it.name })
    }

    @Test
    fun clearingASlotLeavesItEmpty() {
        // Two favorites with sequence 1 and 2 are seeded before the load; deepCopy keeps the added
        // sequence off the offered entries themselves.
        HomeRoutes.catalogue(server.state).favorites[""] = HomeRoutes.catalogue(server.state).suggested.take(2).mapIndexed { i, s ->
            s.deepCopy().apply { addProperty("sequence", i + 1) }
        }.toMutableList()
        val viewModel = viewModel()
        viewModel.onLoadAll()
        TestServer.settle { viewModel.uiState.value.targetServices.size == 4 && viewModel.uiState.value.sourceServices.isNotEmpty() }
        assertEquals(listOf("NBI Clearance", "PhilHealth", null, null), viewModel.uiState.value.targetServices.map { it.name })

        // Removing empties the slot in place; the later slots do not move up.
        viewModel.onRemoveService(0)
        assertEquals(listOf(null, "PhilHealth", null, null), viewModel.uiState.value.targetServices.map { it.name })
        viewModel.onUpdate()
        TestServer.settle { viewModel.uiState.value.successMessage != null || viewModel.uiState.value.errorMessage != null }
        assertEquals("Your services were saved.", viewModel.uiState.value.successMessage)
        // Only the one filled slot reaches the server; the empty ones are not stored.
        assertEquals(listOf("PhilHealth"), HomeRoutes.catalogue(server.state).favorites[""]!!.map { it.get("name").asString })
    }
}
