/*
 * Checks the digital signature at two levels: the screens, through digital_signature_graph on a
 * NavHostFragment, and the upload, through DigitalSignatureConfirmViewModel wired to the stub
 * server. setUp creates an account and a token for it. viewModel() builds the data source over an
 * OkHttp client that adds that token to each request, so the server acts for that account. Results
 * are read from the view model's uiState after waitUntil pumps the main looper, and the account's
 * profile on the server shows what was kept.
 */
package com.soldedor.egov.ui.profile

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import api.ESignatureApi
import app.esignature.ESignatureRepositoryImpl
import com.soldedor.egov.data.repository.esignature.source.ESignatureRemoteDataSource
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.util.network.ApiClient
import okhttp3.Interceptor
import com.soldedor.egov.ui.digitalid.ComposeScreen
import com.soldedor.egov.ui.profile.edit.signature.confirm.DigitalSignatureConfirmViewModel
import domain.UploadESignatureUseCase
import egov.app.R
import egov.server.StubServer
import egov.server.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

// The digital signature, from its first screen to the upload the server keeps.
@RunWith(RobolectricTestRunner::class)
class DigitalSignatureTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer
    private lateinit var account: egov.server.ServerState.Account

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.com")
        // The token is stored for viewModel(), whose interceptor reads it on every request.
        token = server.state.issueToken(account)
    }

    private lateinit var token: String

    // The upload as the confirm screen's view model makes it, over a client that carries the
    // session token (the app's own client is the data part's).
    private fun viewModel(): DigitalSignatureConfirmViewModel {
        // The interceptor rebuilds each request with a Bearer Authorization header carrying the
        // account's token.
        val client = ApiClient.okHttpClient(Interceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
        val source = ESignatureRemoteDataSource(ApplicationProvider.getApplicationContext(), ApiClient.create(ESignatureApi::class.java, client))
        return DigitalSignatureConfirmViewModel(UploadESignatureUseCase(ESignatureRepositoryImpl(source)))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Idles the main looper and checks the condition up to 1000 times, 10 ms apart, which is about
     * ten seconds. When time runs out it returns quietly, so the assertion after it reports the
     * timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun signatureScreenRefusesAnEmptyPad() {
        val activity = screens.build(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        // The graph starts with isFromHome set to true as its start argument.
        host.navController.setGraph(R.xml.digital_signature_graph, bundleOf("isFromHome" to true))
        val screen = ComposeScreen { activity.window.decorView }
        screen.settle()

        screen.click("Start")
        assertEquals(R.id.digitalSignatureProcessFragment, host.navController.currentDestination?.id)
        assertTrue(screen.texts().toString(), screen.hasText("Add your signature"))

        // Continue on an untouched pad opens a dialog instead of moving on, so the destination
        // stays the process screen.
        screen.click("Continue")
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val message = ComposeScreen { dialog.window!!.decorView }
        assertTrue(message.texts().toString(), message.hasText("Please add your signature before you continue."))
        assertEquals(R.id.digitalSignatureProcessFragment, host.navController.currentDestination?.id)
    }

    /**
     * Builds an empty 40x20 PNG as a data URL. Base64.DEFAULT wraps the encoded text into lines,
     * and the server takes it as a picture because it decodes.
     */
    private fun signature(): String {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    @Test
    fun confirmedSignatureIsKeptAndCanChangeOnlyOnceAMonth() {
        val viewModel = viewModel()
        viewModel.onUploadProfileSignature(signature())
        waitUntil { viewModel.uiState.value.isSuccess }
        assertTrue(viewModel.uiState.value.isSuccess)
        assertTrue(account.profile.get("signature").asString.startsWith("data:image/png;base64,"))

        // onResetState clears the first success, so the second result can be told apart. The
        // second upload is refused with the server's once-a-month message, and isSuccess stays
        // false.
        viewModel.onResetState()
        viewModel.onUploadProfileSignature(signature())
        waitUntil { viewModel.uiState.value.errorMessage != null }
        assertFalse(viewModel.uiState.value.isSuccess)
        assertEquals("You can update your signature once a month.", viewModel.uiState.value.errorMessage)
    }

    @Test
    fun somethingThatIsNoPictureIsRefused() {
        val viewModel = viewModel()
        // The data URL prefix with no bytes after it is refused as not a PNG, and the profile
        // keeps no signature.
        viewModel.onUploadProfileSignature("data:image/png;base64,")
        waitUntil { viewModel.uiState.value.errorMessage != null }
        assertEquals("The signature must be a PNG picture.", viewModel.uiState.value.errorMessage)
        assertFalse(account.profile.has("signature"))
    }
}
