/*
 * Turns the module availability callback into a Task. When the service answers through
 * onAvailability, the status and response settle the stored TaskCompletionSource.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityTaskCallback extends ModuleInstallCallbackStub {
  public final TaskCompletionSource taskSource;

  public AvailabilityTaskCallback(TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void onAvailability(Status status, ModuleAvailabilityResponse response) {
    // On a success status TaskUtil sets the response as the task result. Otherwise it fails the
    // task with an ApiException built from the status.
    TaskUtil.setResultOrApiException(status, response, this.taskSource);
  }
}
