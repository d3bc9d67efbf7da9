/*
 * Implements ChildWorkerFactory by creating a FetchProvisionWorker from the given context and
 * parameters, giving each worker the same use case supplied at construction.
 */
package goid.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldedor.egov.worker.factory.goid.FetchProvisionWorker
import mj.ChildWorkerFactory
import usecase.FetchProvisionUseCase

class GoIdFetchProvisionWorkerFactory(
  private val goIdGetProvisionsUseCase: FetchProvisionUseCase
) : ChildWorkerFactory {
  override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
      FetchProvisionWorker(appContext, params, goIdGetProvisionsUseCase)
}
