package br.com.zalranor.util;

/**
 * Receives the result of a network reachability check.
 */
interface ConnectionCallback {

    /**
     * Reports true only when a socket connection to the host succeeded.
     */
    public void onResult(boolean success);

}
