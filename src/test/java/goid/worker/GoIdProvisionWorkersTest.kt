package goid.worker

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.FetchProvisionUseCase
import usecase.GoIdSetProvisionUseCase
import usecase.SetProvisionGoIdUseCase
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
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = TestServer.start()
        token = server.state.issueToken(server.state.createAccount("09171234567", null))
        val bearer = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        val api = ApiClient.create(GoIdApi::class.java, ApiClient.okHttpClient(bearer))
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The provisioning path never calls the SDK's manager (GoIDFactory can't build one here).
        val manager = unusedManager()
        val repository = DefaultGoIdRepository(
            GoIdLocalDataSource(context, manager, database.goIdDao()),
            GoIdRemoteDataSource(context, api)
        )
        repo = repository
        val factories = mapOf<Class<out ListenableWorker?>?, Provider<ChildWorkerFactory?>?>(
            SetProvisionWorker::class.java to Provider { GoIdSetProvisionWorkerFactory(GoIdSetProvisionUseCase(repository)) },
            FetchProvisionWorker::class.java to Provider { GoIdFetchProvisionWorkerFactory(FetchProvisionUseCase(repository)) },
            SetReProvisionWorker::class.java to Provider { GoIdSetReProvisionWorkerFactory(SetProvisionGoIdUseCase(repository)) },
        )
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(
            context,
            Configuration.Builder().setWorkerFactory(MapWorkerFactory(factories))
                .build()
        )
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun unusedManager(): GoIDManager =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoIDManager::class.java)) { _, m, _ ->
            throw AssertionError("GoIDManager.${m.name} called")
        } as GoIDManager

    /** Enqueues one run of the worker and waits until it ends or asks for a retry. */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(request.id).get()!!
            if (info.state.isFinished || (info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0)) return info
            Thread.sleep(20)
        }
        throw AssertionError("worker ${worker.simpleName} did not finish")
    }

    private fun stored() = database.goIdDao().getGoIds().sortedBy { it.toGoIdProvision().id }.map { it.toGoIdProvision() }

    lateinit var repo: DefaultGoIdRepository
    @Test
    fun zzdebug() { println("DEBUG " + kotlinx.coroutines.runBlocking { repo.fetchRemoteRecord() }) }

    @Test
    fun provisionFetchAndReProvisionStoreTheServersProvisions() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(SetProvisionWorker::class.java).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(FetchProvisionWorker::class.java).state)
        val first = stored().single()
        assertEquals("PENDING", first.status)
        assertEquals("MINERIA_ID", first.type)

        assertEquals(WorkInfo.State.SUCCEEDED, run(SetReProvisionWorker::class.java).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(FetchProvisionWorker::class.java).state)
        val (old, renewed) = stored()
        assertEquals(first.pc, old.pc)
        assertEquals("REVOKED", old.status)
        assertEquals("PENDING", renewed.status)
        assertNotEquals(first.pc, renewed.pc)
    }

    @Test
    fun refusedProvisionCallsAskForARetry() {
        // Nothing to renew yet: the server refuses and the re-provision worker retries.
        val renew = run(SetReProvisionWorker::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, renew.state)
        assertEquals(1, renew.runAttemptCount)

        assertEquals(WorkInfo.State.SUCCEEDED, run(SetProvisionWorker::class.java).state)
        // A second provision for the same account is refused, so that worker retries too.
        val again = run(SetProvisionWorker::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, again.state)
        assertEquals(1, again.runAttemptCount)
    }

    @Test
    fun failedFetchKeepsTheCachedProvisions() {
        run(SetProvisionWorker::class.java)
        run(FetchProvisionWorker::class.java)
        val cached = stored()
        server.state.revokeToken(token)

        // The server now answers 401; the cache is neither purged nor replaced, and still read.
        assertEquals(WorkInfo.State.SUCCEEDED, run(FetchProvisionWorker::class.java).state)
        assertEquals(cached, stored())
    }
}
