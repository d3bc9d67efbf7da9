/*
 * Resolves GoIdApi on whatever OkHttpClient the app binds, binds GoIdRepository to
 * DefaultGoIdRepository, and supplies a WorkerFactory that picks a child factory by worker class.
 */
package com.soldedor.egov.di

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import api.GoIdApi
import com.soldedor.egov.AppComponent.get
import com.soldedor.egov.AppModule
import com.soldedor.egov.data.repository.goid.DefaultGoIdRepository
import com.soldedor.egov.util.network.ApiClient
import com.soldedor.egov.worker.factory.goid.FetchProvisionWorker
import com.soldedor.egov.worker.factory.goid.SetProvisionWorker
import com.soldedor.egov.worker.factory.goid.SetReProvisionWorker
import db.GoIdRepository
import goid.worker.GoIdFetchProvisionWorkerFactory
import goid.worker.GoIdSetProvisionWorkerFactory
import goid.worker.GoIdSetReProvisionWorkerFactory
import mj.ChildWorkerFactory
import mj.MapWorkerFactory
import okhttp3.OkHttpClient
import javax.inject.Provider

/**
 * The goid part's bindings: the GoID provisions API (on the app's signed-in OkHttp client), the
 * GoID repository, and the WorkManager factory that builds the three provisioning workers.
 */
class GoidModule : AppModule {
    /**
     * GoIdApi is created on each resolution from get(OkHttpClient), so it carries the interceptors
     * of the OkHttpClient binding in force and has no client of its own.
     */
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        GoIdApi::class.java to { ApiClient.create(GoIdApi::class.java, get(OkHttpClient::class.java)) },
        GoIdRepository::class.java to { get(DefaultGoIdRepository::class.java) },
        WorkerFactory::class.java to {
            // Each Provider defers its get until the map factory asks for that worker's child
            // factory. The three entries pair SetProvisionWorker, FetchProvisionWorker and
            // SetReProvisionWorker with their GoId factories.
            MapWorkerFactory(
                mapOf<Class<out ListenableWorker?>?, Provider<ChildWorkerFactory?>?>(
                    SetProvisionWorker::class.java to Provider { get(GoIdSetProvisionWorkerFactory::class.java) },
                    FetchProvisionWorker::class.java to Provider { get(GoIdFetchProvisionWorkerFactory::class.java) },
                    SetReProvisionWorker::class.java to Provider { get(GoIdSetReProvisionWorkerFactory::class.java) },
                )
            )
        },
    )
}
