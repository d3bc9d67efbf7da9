/*
 * Contract for per-worker factories that build a ListenableWorker from a context and parameters.
 */
package mj

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
