/*
 * Completes the stored task from a status-only service answer.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task source with the status the service answers.
 */
public final class TaskCompletionListener extends IStatusCallback.Stub {
  public final TaskCompletionSource taskSource;

  public TaskCompletionListener(TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void onResult(Status status) {
    // There is no result value, so a success status completes the task with null. Any other status
    // fails the task with an ApiException.
    TaskUtil.setResultOrApiException(status, null, this.taskSource);
  }
}
