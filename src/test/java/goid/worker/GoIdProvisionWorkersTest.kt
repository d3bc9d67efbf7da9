/*
 * Each test starts a stub server, an account and token, a fresh in-memory app database and a
 * MapWorkerFactory mapping each worker class to a provider of its factory. The run helper builds
 * one worker through that factory with hand-made WorkerParameters and calls doWork directly, so a
 * retry or failure result is returned to the test instead of being rescheduled. Workers write
 * provisions into the database, and stored() reads them back sorted by id so tests can compare
 * them in order. The tests change server state between runs, such as revoking the token, to steer
 * the next worker.
 */
package goid.worker

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import api.GoIdApi
import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.repository.goid.DefaultGoIdRepository
import com.soldedor.egov.data.repository.goid.source.GoIdLocalDataSource
import com.soldedor.egov.data.repository.goid.source.GoIdRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import com.soldedor.egov.worker.factory.goid.FetchProvisionWorker
import com.soldedor.egov.worker.factory.goid.SetProvisionWorker
import com.soldedor.egov.worker.factory.goid.SetReProvisionWorker
import egov.server.StubServer
import egov.server.TestServer
import mj.ChildWorkerFactory
import mj.MapWorkerFactory
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import usecase.FetchProvisionUseCase
import usecase.GoIdSetProvisionUseCase
import usecase.SetProvisionGoIdUseCase
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider

/**
 * The three GoID provisioning workers, built by their factories through the app's MapWorkerFactory
 * and run by WorkManager against the server stand-in; provisions land in the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoIdProvisionWorkersTest {
    private lateinit var server: StubServer
    private lateinit var database: AppDatabase
    private lateinit var token: String
    private lateinit var workerFactory: MapWorkerFactory
    private lateinit var repository: DefaultGoIdRepository
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = TestServer.start()
        // The account has a phone number but no e-mail.
        token = server.state.issueToken(server.state.createAccount("09171234567", null))
        val bearer = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        val api = ApiClient.create(GoIdApi::class.java, ApiClient.okHttpClient(bearer))
        // A new in-memory database per test keeps provisions from one test out of the next;
        // main-thread queries are allowed because stored() reads straight from the test thread.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The provisioning path never calls the SDK's manager (GoIDFactory can't build one here).
        val manager = unusedManager()
        repository = DefaultGoIdRepository(
            GoIdLocalDataSource(context, manager, database.goIdDao()),
            GoIdRemoteDataSource(context, api)
        )
        // Each provider builds a new factory whose use case wraps the one shared repository, so
        // all three workers read and write the same database and server.
        val factories = mapOf<Class<out ListenableWorker?>?, Provider<ChildWorkerFactory?>?>(
            SetProvisionWorker::class.java to Provider { GoIdSetProvisionWorkerFactory(GoIdSetProvisionUseCase(repository)) },
            FetchProvisionWorker::class.java to Provider { GoIdFetchProvisionWorkerFactory(FetchProvisionUseCase(repository)) },
            SetReProvisionWorker::class.java to Provider { GoIdSetReProvisionWorkerFactory(SetProvisionGoIdUseCase(repository)) },
        )
        workerFactory = MapWorkerFactory(factories)
        // The workers cancel unique work through WorkManager, which initializes once per process.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // Closing the database drops its in-memory contents.
        database.close()
        server.stop()
    }

    /**
     * Any call on this manager throws an AssertionError naming the method, so an unexpected use
     * fails the test.
     */
    private fun unusedManager(): GoIDManager =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoIDManager::class.java)) { _, m, _ ->
            throw AssertionError("GoIDManager.${m.name} called")
        } as GoIDManager

    /** Builds the worker through the app's MapWorkerFactory, as WorkManager does, and runs it once. */
    private fun run(worker: Class<out ListenableWorker>, attempt: Int = 0): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(context)
        // Random id, empty input data, no tags, the given run attempt count and generation 0; work
        // runs inline on the calling thread, and progress or foreground updates throw.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            Executor { it.run() }, workManager.workTaskExecutor, workerFactory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val created = workerFactory.createWorker(context, worker.name, params)
        // The cast assumes each factory returns a CoroutineWorker; doWork runs to its result on
        // the test thread.
        return runBlocking { (created as CoroutineWorker).doWork() }
    }

    /**
     * Sorting by provision id gives a stable order, with older provisions first.
     */
    private fun stored() = database.goIdDao().getGoIds().sortedBy { it.toGoIdProvision().id }.map { it.toGoIdProvision() }

    @Test
    fun provisionFetchAndReProvisionStoreTheServersProvisions() {
        assertEquals(ListenableWorker.Result.success(), run(SetProvisionWorker::class.java))
        assertEquals(ListenableWorker.Result.success(), run(FetchProvisionWorker::class.java))
        val first = stored().single()
        assertEquals("PENDING", first.status)
        assertEquals("MINERIA_ID", first.type)

        assertEquals(ListenableWorker.Result.success(), run(SetReProvisionWorker::class.java))
        assertEquals(ListenableWorker.Result.success(), run(FetchProvisionWorker::class.java))
        // Destructuring takes the first two entries, the older one first by id.
        val (old, renewed) = stored()
        assertEquals(first.pc, old.pc)
        assertEquals("REVOKED", old.status)
        assertEquals("PENDING", renewed.status)
        // Re-provisioning marks the old provision revoked and adds one with a different pc.
        assertNotEquals(first.pc, renewed.pc)
    }

    @Test
    fun provisionsTheServerActivatedAreTheActiveOnes() {
        run(SetProvisionWorker::class.java)
        run(FetchProvisionWorker::class.java)
        val pc = stored().single().pc!!
        // Called on the repository directly, outside any worker, between two fetches; the second
        // fetch then stores this provision as active.
        runBlocking { repository.fetchRemoteValue(pc) }
        run(FetchProvisionWorker::class.java)
        assertEquals(listOf(pc), database.goIdDao().getAllActiveGoIds().map { it.pc })
    }

    @Test
    fun refusedProvisionCallsRetryThreeTimesThenFail() {
        // Nothing to renew yet: the server refuses, and the re-provision worker retries.
        assertEquals(ListenableWorker.Result.retry(), run(SetReProvisionWorker::class.java))
        // The same worker that returns retry on attempt 0 returns failure once the run attempt
        // count reaches 3.
        assertEquals(ListenableWorker.Result.failure(), run(SetReProvisionWorker::class.java, attempt = 3))

        // This first provision succeeds, so the next calls meet an account that already has one.
        assertEquals(ListenableWorker.Result.success(), run(SetProvisionWorker::class.java))
        // A second provision for the same account is refused, so that worker retries too.
        assertEquals(ListenableWorker.Result.retry(), run(SetProvisionWorker::class.java, attempt = 2))
        assertEquals(ListenableWorker.Result.failure(), run(SetProvisionWorker::class.java, attempt = 3))
    }

    @Test
    fun failedFetchKeepsTheCachedProvisions() {
        run(SetProvisionWorker::class.java)
        run(FetchProvisionWorker::class.java)
        val cached = stored()
        // Revoking the token makes the bearer header set in setUp stale for every later request.
        server.state.revokeToken(token)

        // The server now answers 401; the cache is neither purged nor replaced, and still read.
        assertEquals(ListenableWorker.Result.success(), run(FetchProvisionWorker::class.java))
        // Compared with equals, so every field of every cached provision must be unchanged.
        assertEquals(cached, stored())
    }
}
