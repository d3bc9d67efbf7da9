package com.soldedor.egov.worker.factory.goid

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.coroutineScope
import tasks.TaskLogger
import usecase.FetchProvisionUseCase

/**
 * The worker class that fetches provisions.
 */
class FetchProvisionWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val goIdGetProvisionsUseCase: FetchProvisionUseCase
) : CoroutineWorker(context, workerParameters) {

    /**
     * Never retries. Anything other than Result.Success, including a thrown exception, ends as
     * failure.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        return coroutineScope {
            try {
                if (goIdGetProvisionsUseCase() is Result.Success) {
                    // All three branches log the same tag, so the log does not show the outcome.
                    TaskLogger.forContext(context).log("GoIdFetchWorker")
                    ListenableWorker.Result.success()
                } else {
                    TaskLogger.forContext(context).log("GoIdFetchWorker")
                    ListenableWorker.Result.failure()
                }
            } catch (_: Exception) {
                TaskLogger.forContext(context).log("GoIdFetchWorker")
                ListenableWorker.Result.failure()
            }
        }
    }
}
