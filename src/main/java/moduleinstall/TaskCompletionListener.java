package moduleinstall;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Only stores the task source and declares no methods of its own.
 */
public final class TaskCompletionListener extends yl.f_2 {
  public final TaskCompletionSource taskSource;

  public TaskCompletionListener(TaskCompletionSource source) {
    this.taskSource = source;
  }
}
