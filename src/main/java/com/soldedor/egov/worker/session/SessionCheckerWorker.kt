/*
 * Marks the stored session as expired fifteen minutes after the last saved login time, then
 * cancels the unique work that start enqueued. collectLatest drops the running block when a new
 * login time arrives, so a fresh login restarts the wait instead of expiring the session early.
 */
package com.soldedor.egov.worker.session

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.util.manager.SecurityManager

import androidx.work.WorkManager

import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class SessionCheckerWorker(val context: Context, workerParams : WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result {
        val dataStoreManager = SessionDataStore(context)
        dataStoreManager.getLastLoggedInValue().collectLatest{ lastLoggedInTime ->
            val currentTimeMillis = Date().time
            // A login time of zero or less means there is no session, so it expires at once and
            // the block waits for the next value.
            if(lastLoggedInTime <= 0){
                dataStoreManager.setSessionExpired(true)
                return@collectLatest
            }
            // The session stays valid for 15 minutes after the last login
            if(currentTimeMillis < lastLoggedInTime + 60_000 * 15){
                // This sleeps for the time that is left. For a login 5 minutes ago, that is
                // 900_000 - 300_000 = 600_000 ms.
                delay(lastLoggedInTime + 60_000 * 15 - currentTimeMillis)
            }
            dataStoreManager.setSessionExpired(true)
            val workManager = WorkManager.getInstance(context)
            // If the deadline has already passed, the delay is skipped and the session expires
            // here at once.
            workManager.cancelUniqueWork(SecurityManager.getInstance().sessionCheckerWorkerName ?: "")
        }
        // Reached only if the login-time flow completes.
        return ListenableWorker.Result.success()
    }

    companion object {
        /**
         * Starts watching the saved session under the name the worker cancels itself by; while one
         * watcher runs, it keeps running (it reads every later login time itself).
         */
        fun start(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                SecurityManager.getInstance().sessionCheckerWorkerName ?: "",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SessionCheckerWorker::class.java)
            )
        }
    }
}
