/*
 * Runs the provision-fetch use case once as background work and maps its outcome to a WorkManager
 * result. Only DataResult.Success yields success. Any other result or any thrown Exception yields
 * failure, so this worker never asks for a retry.
 */
package com.soldedor.egov.worker.factory.goid

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldedor.egov.data.model.Result as DataResult
import kotlinx.coroutines.coroutineScope
import androidx.work.WorkManager
import usecase.FetchProvisionUseCase

/**
 * The worker class that fetches provisions.
 */
class FetchProvisionWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val goIdGetProvisionsUseCase: FetchProvisionUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return coroutineScope {
            try {
                if (goIdGetProvisionsUseCase() is DataResult.Success) {
                    // All three branches cancel the same unique work, whatever the outcome.
                    WorkManager.getInstance(context).cancelUniqueWork("GoIdFetchWorker")
                    ListenableWorker.Result.success()
                } else {
                    WorkManager.getInstance(context).cancelUniqueWork("GoIdFetchWorker")
                    ListenableWorker.Result.failure()
                }
            } catch (_: Exception) {
                WorkManager.getInstance(context).cancelUniqueWork("GoIdFetchWorker")
                ListenableWorker.Result.failure()
            }
        }
    }
}
