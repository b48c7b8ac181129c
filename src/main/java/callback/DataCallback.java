package callback;

/**
 * Result of an asynchronous load or store: the managers hand over the data with onResult, then
 * call onComplete; screens may show a loader in onStart.
 */
public interface DataCallback<T> {

    default void onStart() {
    }

    default void onResult(T data) {
    }

    default void onComplete() {
    }
}
