/*
 * Checks how the GoID repository lists digital IDs and deletes them, using the test's own
 * GoIDManager. That manager answers each query from a fixed map and records every event action it
 * is asked to run. It reports a result only for the actions given a value. Both data sources get a
 * proxy that fails on any call, so a test fails if reading or deleting goes past the manager.
 * JUnit builds a new test object for each test, so each test starts with an empty record of run
 * actions.
 */
package com.soldedor.egov.data.repository.goid

import androidx.test.core.app.ApplicationProvider
import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.goid.source.GoIdLocalDataSource
import com.soldedor.egov.data.repository.goid.source.GoIdRemoteDataSource
import org.junit.Assert.assertEquals
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Reading the digital IDs the GoID manager holds, and deleting them, through the repository and
 * GoIdEvents. The SDK's manager can't be built here (GoIDFactory stays behind its hidden key
 * tables), so the test answers the manager's queries itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoIdDigitalIdsTest {
    /**
     * Builds one event action as JSON. The level, command and text are pasted in unescaped, so
     * they must not contain quotes.
     */
    private fun action(level: Int, command: String, text: String) =
        """{"eventActionLevel":$level,"eventActionCommand":"$command","eventActionText":"$text","eventActionEnabled":true}"""

    /**
     * Queries missing from answers give an empty string. The inputData and cancel methods throw,
     * so any call to them fails the test.
     */
    private class Manager(private val answers: Map<String, String>, private val values: Map<String, String>) : GoIDManager {
        val run = mutableListOf<String>()
        override fun query(queryString: String) = answers[queryString] ?: ""
        override fun eventAction(actionString: String, eventCallbackListener: EventCallbackListener) {
            run += actionString
            // Only actions with an entry in values report a result. In the shared manager those
            // are showA and showA2, so deleteA is recorded but reports nothing.
            values[actionString]?.let { eventCallbackListener.onTransferStatus(AppAction(it)) }
        }
        override fun inputData(data: ByteArray, callback: Callback) = throw UnsupportedOperationException()
        override fun inputData(data: ByteArray, eventCallbackListener: EventCallbackListener) = throw UnsupportedOperationException()
        override fun cancelAllEventActions() = throw UnsupportedOperationException()
    }

    /**
     * Returns a proxy for interface T whose every method throws an AssertionError naming that
     * method, so any use of it fails the test.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw AssertionError("${m.name} called") } as T

    private fun repository(manager: GoIDManager): DefaultGoIdRepository {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Neither call reaches the database or the server.
        return DefaultGoIdRepository(GoIdLocalDataSource(context, manager, unused()), GoIdRemoteDataSource(context, unused()))
    }

    /**
     * Identifier A has four actions across two entries: showA (level 0, SHOW  DATA), hiddenA
     * (level 1), showA2 (a second SHOW  DATA) and deleteA (DELETE). B has only openB (OPEN). The
     * expected runs below pick single actions out of these.
     */
    private val manager = Manager(
        mapOf(
            "objects" to """[{"objectID":"A"},{"objectID":"B"}]""",
            "objects[?objectID == 'A'].objectEventActionJSON[]" to """[
                {"show":${action(0, "showA", "SHOW  DATA")},"more":${action(1, "hiddenA", "SHOW  DATA")}},
                {"show":${action(0, "showA2", "SHOW  DATA")},"remove":${action(0, "deleteA", "DELETE")}}]""",
            "objects[?objectID == 'B'].objectEventActionJSON[]" to """[{"open":${action(0, "openB", "OPEN")}}]""",
        ),
        mapOf("showA" to """{"code":"ID-1","firstName":"Ana"}""", "showA2" to """{"code":"ID-2"}""")
    )

    @Test
    fun storedDigitalIdsAreReadThroughTheirShowDataActions() {
        val ids = repository(manager).getDigitalIds() as Result.Success
        // Level-0 actions only, the first action of an identifier wins, and only SHOW  DATA runs.
        assertEquals(listOf("showA"), manager.run)
        assertEquals(listOf("ID-1" to "Ana"), ids.data.map { it.code to it.firstName })
    }

    @Test
    fun deleteRunsOnlyTheDeleteActionsAndAnEmptyManagerGivesNoIds() {
        // Only deleteA carries the DELETE text, so it is the one action recorded. The SHOW  DATA
        // and OPEN actions are not run.
        repository(manager).deleteDigitalIds()
        assertEquals(listOf("deleteA"), manager.run)

        // With no answers, the objects query returns an empty string, and the test expects a
        // success with no IDs and no action run.
        val empty = Manager(emptyMap(), emptyMap())
        assertEquals(emptyList<Any>(), (repository(empty).getDigitalIds() as Result.Success).data)
        assertEquals(emptyList<String>(), empty.run)
    }
}
