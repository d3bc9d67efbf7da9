/*
 * Boots the app the way a launcher does, through the manifest's launch intent, with a stub server
 * started and stopped around each test. The splash runs on Robolectric's fake main-thread clock,
 * advanced in steps until it starts the next activity; that activity is then built from the intent
 * the splash sent and, when a screenshot path is given, drawn into a PNG.
 */
package com.soldedor.egov.ui.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.soldedor.egov.ui.OpenScreens
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import com.soldedor.egov.DictApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import egov.server.StubServer
import egov.server.TestServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: the manifest's launcher activity, created through DictApplication, shows the splash
 * and then routes onward. With -Dstart.screenshot=FILE it also writes the window of the screen it
 * reaches (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = TestServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun launcherShowsSplashThenRoutesOnward() {
        val app = ApplicationProvider.getApplicationContext<DictApplication>()
        // Null only if the manifest has no launcher activity, which the double bang turns into an
        // exception.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)

        val splash = screens.build(SplashActivity::class.java, launcher).setup().get()
        assertNotNull(splash.binding.animationView)

        // The logo animation ends, the device checks pass and the 2 s delay runs out.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        // The theme the server marks active was loaded while the splash showed.
        assertEquals("Default", splash.viewModel.theme.value?.name)
        // Robolectric records started activities instead of starting them, so the next one is read
        // from here.
        val next: Intent = shadowOf(app).nextStartedActivity
            ?: throw AssertionError("the splash started nothing")
        assertTrue(splash.isFinishing)
        println("Resumed after the splash: ${next.component!!.className}")

        // The started activity is built from its own intent, so it sees the extras the splash
        // passed.
        val started = screens.build(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        println("Resumed activity: ${started.javaClass.name}")
        System.getProperty("start.screenshot")?.takeIf { it.isNotEmpty() }?.let { path -> screenshot(started, File(path)) }
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // createBitmap rejects a zero width or height, so an unmeasured window still gets a
        // one-pixel bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // absoluteFile gives a relative path a parent, so the folder can be created.
        file.absoluteFile.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
