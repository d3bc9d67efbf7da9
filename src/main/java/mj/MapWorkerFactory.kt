/*
 * Chooses how WorkManager builds a worker by matching the requested class name against registered
 * worker classes and delegating to that entry's ChildWorkerFactory provider. Providers are
 * resolved only on a match.
 */
package mj

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider
import androidx.work.WorkerFactory

class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker?>?, Provider<ChildWorkerFactory?>?>
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        var listenableWorker: ListenableWorker? = null
        // Only the first registered worker class assignable to the requested class is used
        for ((key, value) in workerFactories) {
            // This matches when the registered class equals or extends the requested one. For
            // example, requesting ListenableWorker matches any key.
            if (Class.forName(workerClassName).isAssignableFrom(key)) {
                val factory = value?.get()
                if (factory != null) {
                    listenableWorker = factory.createWorker(appContext, workerParameters)
                }
                // The loop stops at the first match even when its provider or factory is null,
                // leaving the result null.
                break
            }
        }
        // A null result lets WorkManager fall back to its default worker creation.
        return listenableWorker
    }
}
