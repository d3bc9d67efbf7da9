/*
 * Implements ChildWorkerFactory by building a SetProvisionWorker from the given context and
 * parameters, handing every worker the one GoIdSetProvisionUseCase passed in at construction.
 */
package goid.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldedor.egov.worker.factory.goid.SetProvisionWorker
import mj.ChildWorkerFactory
import usecase.GoIdSetProvisionUseCase

class GoIdSetProvisionWorkerFactory(
  private val goIdSetProvisionUseCase: GoIdSetProvisionUseCase
) : ChildWorkerFactory {
  override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
      SetProvisionWorker(appContext, params, goIdSetProvisionUseCase)
}
