package app.dispatch;

import androidx.annotation.WorkerThread;

/**
 * Runs {@link Task2} instances and returns their results.
 */
@WorkerThread
public interface Dispatcher {

  /**
   * Dispatch the provided task and return its result.
   */
    public <T> T dispatch(Task2<T> task);

  /**
   * Represents a task that can be dispatched.
   */
    public interface Task2<T> { T call(); }

}
