package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallTaskCallback extends ModuleInstallCallbackStub {
  public final TaskCompletionSource taskSource;

  public InstallTaskCallback(TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void onInstallStatus(Status status, dm.c_2 response) {
    // Only install status is overridden here, so an availability call still throws from
    // ModuleInstallCallbackStub.
    yl.p_2.a(status, response, this.taskSource);
  }
}
