package network;

/**
 * Result of a call made outside ProspectApi (the postal code lookup). Both methods are delivered
 * on the main thread.
 */
public interface ApiCallback<T> {

    /**
     * The service answered; the parsed reply, which may carry no data.
     */
    void onSuccess(T response);

    /**
     * The service could not be reached, answered with an HTTP error or sent a reply that could
     * not be read.
     */
    void onError();
}
