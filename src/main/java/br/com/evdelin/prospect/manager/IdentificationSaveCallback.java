package br.com.evdelin.prospect.manager;

/**
 * Entrega o resultado da gravação ao callback
 */
class IdentificationSaveCallback implements Runnable {

    final IdentificationSaveThread thread;

    IdentificationSaveCallback(IdentificationSaveThread thread) {
        this.thread = thread;
    }

    /**
     * Chama o onResult() e depois o onComplete() do callback
     */
    @Override
    public void run() {
        if (thread.callback != null) {
            // Delivers the object passed to saveIdentification, not a value read back from the
            // database.
            thread.callback.onResult(thread.cityResponse);
            thread.callback.onComplete();
        }
    }

}
