/*
 * Builds DigitalIdOnlineViewModel over the app's real repositories, its Room database and API
 * clients from ApiClient.create, all pointed at an in-process stub server, and checks one load.
 * setUp seeds an account with a profile and one digital ID and issues a token for it. An OkHttp
 * interceptor adds that token to every request, so the server answers as that account. The test
 * calls onGetProfile, waits until uiState holds IDs or an error, and asserts on both the profile
 * and the IDs. setUp starts a new server before each test and tearDown stops it afterwards.
 */
package com.soldedor.egov.ui.digitalid.online

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import api.DigitalIdApi
import api.ESignatureApi
import api.ProfileApi
import api.ScanQrApi
import app.contact.ContactRepositoryHolder
import app.contact.ContactRepositoryProvider
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.repository.contact.DefaultContactRepository
import com.soldedor.egov.data.repository.contact.source.ContactLocalDataSource
import com.soldedor.egov.data.repository.contact.source.ContactRemoteDataSource
import com.soldedor.egov.data.repository.digitalid.DefaultDigitalIdRepository
import com.soldedor.egov.data.repository.digitalid.source.DigitalIdLocalDataSource
import com.soldedor.egov.data.repository.digitalid.source.DigitalIdRemoteDataSource
import com.soldedor.egov.data.repository.esignature.source.ESignatureRemoteDataSource
import com.soldedor.egov.data.repository.merchant.MerchantRepositoryImpl
import com.soldedor.egov.data.repository.merchant.source.MerchantLocalDataSource
import com.soldedor.egov.data.repository.merchant.source.MerchantRemoteDataSource
import com.soldedor.egov.data.repository.profile.DefaultProfileRepository
import com.soldedor.egov.data.repository.profile.source.ProfileRemoteDataSource
import com.soldedor.egov.data.repository.scanqr.source.ScanQrRemoteDataSource
import com.soldedor.egov.data.repository.services.DefaultServicesRepository
import com.soldedor.egov.data.repository.services.source.ServicesLocalDataSource
import com.soldedor.egov.data.repository.services.source.ServicesRemoteDataSource
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.network.ApiClient
import digitalid.GetDigitalIdUseCase
import digitalid.SaveDigitalIdUseCase
import je.ProfileAddressApi
import je.ProfilePictureApi
import merchant.usecase.GetMerchantIdsUseCase
import okhttp3.Interceptor
import scanqr.ScanQrRepositoryImpl
import sd.DigitalSignatureApi
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.DigitalidRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The online IDs screen's job: opening it loads the signed-in holder's profile, then the holder's
// digital IDs from the server, the first of them selected.
@RunWith(RobolectricTestRunner::class)
class DigitalIdOnlineViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: DigitalIdOnlineViewModel

    @Before
    fun setUp() {
        // The server starts first because the account, the seeded ID and the token below all live
        // in its state.
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.com")
        // The test later reads this value back as state.profile.nationality, which shows the
        // profile came from the server.
        account.profile.addProperty("nationality", "Filipino")
        // The fields use the server's snake_case names; reference is the field the assertions
        // match.
        DigitalidRoutes.listOf(server.state, account, "digital_ids").add(JsonObject().apply {
            addProperty("id", 7)
            addProperty("type", "national_id")
            addProperty("reference", "1234-5678-9012-3456")
            addProperty("first_name", "JUAN")
            addProperty("last_name", "DELA CRUZ")
        })
        val token = server.state.issueToken(account)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Every client built from this one carries the bearer token, so each request is made as
        // the seeded account.
        val client = ApiClient.okHttpClient(Interceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
        // The DAOs for IDs, contacts, merchants, profile and services all come from this one
        // database.
        val db = AppDatabase.getInstance(context)
        val accountApi = ApiClient.create(AccountApi::class.java, client)
        val profiles = ProfileRemoteDataSource(context, ApiClient.create(ProfileApi::class.java, client))
        // GetDigitalIdUseCase and SaveDigitalIdUseCase below share this one repository and its
        // local and remote sources.
        val digitalIds = DefaultDigitalIdRepository(
            DigitalIdLocalDataSource(context, db.digitalIdDao()),
            DigitalIdRemoteDataSource(context, ApiClient.create(DigitalIdApi::class.java, client))
        )
        val contacts = DefaultContactRepository(
            ContactLocalDataSource(context, db.contactDao()), ContactRemoteDataSource(context, accountApi)
        )
        // The one ScanQrRepositoryImpl fills four of the constructor's parameters below.
        val scanQr = ScanQrRepositoryImpl(ScanQrRemoteDataSource(context, ApiClient.create(ScanQrApi::class.java, client)))
        // Each API-backed dependency uses the same authorised client, so any call it makes during
        // the load also goes to the stub server.
        viewModel = DigitalIdOnlineViewModel(
            GetProfileUseCase(DefaultProfileRepository(profiles, db.profileDao(), DictApplication.appActivityTracker)),
            scanQr,
            GetMerchantIdsUseCase(MerchantRepositoryImpl(MerchantRemoteDataSource(context, accountApi), MerchantLocalDataSource(context, db.merchantIdDao()))),
            SaveDigitalIdUseCase(digitalIds),
            DictApplication.appActivityTracker,
            GetDigitalIdUseCase(digitalIds),
            ProfilePictureApi(profiles),
            DigitalSignatureApi(ESignatureRemoteDataSource(context, ApiClient.create(ESignatureApi::class.java, client))),
            ProfileAddressApi(profiles),
            ContactRepositoryProvider(contacts),
            ContactRepositoryHolder(contacts),
            scanQr, scanQr,
            DefaultServicesRepository(ServicesLocalDataSource(context, db.serviceDao()), ServicesRemoteDataSource(context, accountApi)),
            scanQr
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun openingLoadsTheProfileAndTheHoldersIds() {
        // Only the profile load is started here; the IDs that arrive as well show that the view
        // model fetches them after the profile.
        viewModel.onGetProfile(true)
        // The wait also ends on an error, so a failed request shows up in the errorMessage
        // assertion that follows.
        TestServer.settle { viewModel.uiState.value.digitalIds.isNotEmpty() || viewModel.uiState.value.errorMessage != null }
        val state = viewModel.uiState.value
        assertEquals(null, state.errorMessage)
        assertEquals("Filipino", state.profile?.nationality)
        assertEquals(listOf("1234-5678-9012-3456"), state.digitalIds.map { it.reference })
        // With one ID on the server, that ID is the one selected.
        assertEquals("1234-5678-9012-3456", state.selectableDigitalId?.reference)
    }
}
