package br.com.evdelin.prospect.manager;

/**
 * Entrega o resultado da gravação ao callback
 */
class ChatNumberSaveCallback implements Runnable {

    final ChatNumberSaveThread thread;

    ChatNumberSaveCallback(ChatNumberSaveThread thread) {
        this.thread = thread;
    }

    /**
     * Chama o onComplete() e depois o onResult() do callback
     */
    @Override
    public void run() {
        // onComplete runs before onResult here, the reverse of the other save callbacks.
        if (thread.callback != null) {
            thread.callback.onComplete();
            thread.callback.onResult(thread.chatNumbers);
        }
    }

}
