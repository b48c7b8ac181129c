package br.com.evdelin.prospect.manager;

/**
 * Entrega o resultado da gravação ao callback
 */
class HelpMenuSaveCallback implements Runnable {

    final HelpMenuSaveThread thread;

    HelpMenuSaveCallback(HelpMenuSaveThread thread) {
        this.thread = thread;
    }

    /**
     * Chama o onResult() e depois o onComplete() do callback
     */
    @Override
    public void run() {
        if (thread.callback != null) {
            // Delivers the list given to saveHelpMenuItems, not rows read back from the database.
            thread.callback.onResult(thread.helpMenuItems);
            thread.callback.onComplete();
        }
    }

}
