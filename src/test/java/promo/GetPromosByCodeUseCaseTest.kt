/*
 * Runs GetPromosByCodeUseCase against a stub HTTP server, with a remote source on an ApiClient for
 * AccountApi and a local source on the app database's promo DAO. Setup seeds the server's
 * "PRIMARY" panel with two banners. The test reads them while the server answers, then stops the
 * server and expects the same banners from what the local source kept.
 */
package promo

import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.google.gson.JsonObject
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.promo.source.PromoLocalDataSource
import com.soldedor.egov.data.repository.promo.source.PromoRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Home's banners: from the server when it answers, else the ones saved from its last answer.
@RunWith(RobolectricTestRunner::class)
class GetPromosByCodeUseCaseTest {
    private lateinit var server: StubServer
    private lateinit var useCase: GetPromosByCodeUseCase

    @Before
    fun setUp() {
        server = TestServer.start()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        useCase = GetPromosByCodeUseCase(
            PromoRemoteDataSource(context, ApiClient.create(AccountApi::class.java)),
            PromoLocalDataSource(context, AppDatabase.getInstance(context).promoDao())
        )
        // The panel key must match the code passed to getPromosByCode. The list order sets the
        // order that the online check expects.
        HomeRoutes.catalogue(server.state).panels["PRIMARY"] = listOf(image(1, "Passport renewal"), image(2, "Tax filing"))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each banner has its own sequence and title and is marked active with 1. Its image host uses
     * the reserved .invalid domain, so it never resolves.
     */
    private fun image(sequence: Int, title: String) = JsonObject().apply {
        addProperty("sequence", sequence)
        addProperty("title", title)
        addProperty("image_url", "https://example.invalid/$sequence.png")
        addProperty("is_active", 1)
    }

    @Test
    fun bannersComeFromTheServerAndStayWhenItIsGone() = runBlocking {
        val online = useCase.getPromosByCode("PRIMARY")
        assertTrue(online is Result.Success)
        assertEquals(listOf("Passport renewal", "Tax filing"), (online as Result.Success<List<PromoEntity>>).data.map { it.title })

        // With the server stopped, the remote call cannot succeed, so the second result can only
        // come from the banners the first call left in the local source.
        server.stop()
        val offline = useCase.getPromosByCode("PRIMARY")
        assertTrue(offline is Result.Success)
        // The titles are sorted because the order of the local copy is not relied on. orEmpty is
        // needed because PromoEntity's title is nullable.
        assertEquals(listOf("Passport renewal", "Tax filing"), (offline as Result.Success<List<PromoEntity>>).data.map { it.title.orEmpty() }.sorted())
    }
}
