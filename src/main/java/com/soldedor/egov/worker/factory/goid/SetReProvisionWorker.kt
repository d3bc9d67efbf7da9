/*
 * Asks the repository held by the provisioning use case for the remote status and turns the
 * outcome into a WorkManager result, retrying a limited number of times. Both the normal path and
 * the exception path cancel the unique work named GoIdReProvisionWorker before they return.
 */
package com.soldedor.egov.worker.factory.goid

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.soldedor.egov.data.model.Result as DataResult

import androidx.work.WorkManager

import kotlinx.coroutines.coroutineScope

import usecase.SetProvisionGoIdUseCase

class SetReProvisionWorker(
    val context: Context,
    workerParameters: WorkerParameters,
    val setProvisionGoIdUseCase: SetProvisionGoIdUseCase,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): ListenableWorker.Result {
        return coroutineScope {
            try {
                val result = setProvisionGoIdUseCase.repository.fetchRemoteStatus()
                var taskLogger = WorkManager.getInstance(context)
                taskLogger.cancelUniqueWork("GoIdReProvisionWorker")
                if(result is DataResult.Success){
                    ListenableWorker.Result.success()
                }else{
                    // runAttemptCount starts at 0, so the first three runs return retry and the
                    // fourth run (count 3) returns failure.
                    if(runAttemptCount < 3 ) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
                }
            }catch (e: Exception){
                WorkManager.getInstance(context).cancelUniqueWork("GoIdReProvisionWorker")
                // Thrown errors get the same retry limit as an unsuccessful result.
                if(runAttemptCount < 3 ) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
            }
        }
    }

}
