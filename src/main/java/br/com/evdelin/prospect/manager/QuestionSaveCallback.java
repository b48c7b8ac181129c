package br.com.evdelin.prospect.manager;

/**
 * Entrega o resultado da gravação ao callback
 */
class QuestionSaveCallback implements Runnable {

    final QuestionSaveThread thread;

    QuestionSaveCallback(QuestionSaveThread thread) {
        this.thread = thread;
    }

    /**
     * Chama o onResult() e depois o onComplete() do callback
     */
    @Override
    public void run() {
        if (thread.callback != null) {
            // Delivers the list given to saveQuestionItems, not rows read back from the database.
            thread.callback.onResult(thread.questionItems);
            thread.callback.onComplete();
        }
    }

}
