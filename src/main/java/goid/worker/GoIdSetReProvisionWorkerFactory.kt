/*
 * Implements ChildWorkerFactory by building a SetReProvisionWorker for each call, sharing the
 * single SetProvisionGoIdUseCase received at construction across all the workers it creates.
 */
package goid.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldedor.egov.worker.factory.goid.SetReProvisionWorker
import mj.ChildWorkerFactory
import usecase.SetProvisionGoIdUseCase

class GoIdSetReProvisionWorkerFactory(
  private val setProvisionGoIdUseCase: SetProvisionGoIdUseCase
) : ChildWorkerFactory {
  override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
      SetReProvisionWorker(appContext, params, setProvisionGoIdUseCase)
}
