/*
 * Runs the provision-setting use case as background work and turns its outcome into a WorkManager
 * result. Success yields success. A non-success result or a thrown Exception yields retry or
 * failure, depending on how many runs came before.
 */
package com.soldedor.egov.worker.factory.goid

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldedor.egov.data.model.Result as DataResult
import kotlinx.coroutines.coroutineScope
import androidx.work.WorkManager
import usecase.GoIdSetProvisionUseCase

/**
 * The worker class that sets provisions, retrying up to three attempts.
 */
class SetProvisionWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val goIdSetProvisionUseCase: GoIdSetProvisionUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return coroutineScope {
            try {
                if (goIdSetProvisionUseCase() is DataResult.Success) {
                    // All branches cancel the unique re-provision work whatever the outcome.
                    WorkManager.getInstance(context).cancelUniqueWork("GoIdReProvisionWorker")
                    ListenableWorker.Result.success()

                } else {
                    WorkManager.getInstance(context).cancelUniqueWork("GoIdReProvisionWorker")
                    // runAttemptCount starts at 0. Runs with counts 0, 1 and 2 return retry, and
                    // the run with count 3 returns failure, giving at most four runs.
                    if (runAttemptCount < 3) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()

                }
            } catch (_: Exception) {
                WorkManager.getInstance(context).cancelUniqueWork("GoIdReProvisionWorker")
                // Uses the same attempt limit as the non-success branch, so a throwing use case is
                // retried on the same count.
                if (runAttemptCount < 3) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
            }
        }
    }
}
