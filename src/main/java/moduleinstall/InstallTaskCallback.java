/*
 * Turns the install status callback into a Task. When the service answers through onInstallStatus,
 * the status and response settle the stored TaskCompletionSource.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallTaskCallback extends ModuleInstallCallbackStub {
  public final TaskCompletionSource taskSource;

  public InstallTaskCallback(TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void onInstallStatus(Status status, ModuleInstallResponse response) {
    // On a success status the response becomes the task result. Otherwise the task fails with an
    // ApiException built from the status.
    TaskUtil.setResultOrApiException(status, response, this.taskSource);
  }
}
