package app.dispatch;

import androidx.annotation.WorkerThread;

/**
 * Runs {@link Task} instances and returns their results.
 */
@WorkerThread
public interface Dispatcher {

  /**
   * Dispatch the provided task and return its result.
   */
    public <T> T dispatch(Task<T> task);

  /**
   * Represents a task that can be dispatched.
   */
    public interface Task<T> { T call(); }

}
