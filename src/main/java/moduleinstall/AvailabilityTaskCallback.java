package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityTaskCallback extends ModuleInstallCallbackStub {
  public final TaskCompletionSource taskSource;

  public AvailabilityTaskCallback(TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void onAvailability(Status status, dm.a_2 response) {
    // Only availability is overridden here, so an install-status call still throws from
    // ModuleInstallCallbackStub.
    yl.p_2.a(status, response, this.taskSource);
  }
}
