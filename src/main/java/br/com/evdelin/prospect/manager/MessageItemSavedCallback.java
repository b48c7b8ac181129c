/*
 * Runs on the handler's thread after MessageItemSaveThread finishes, then delivers the saved list
 * and onComplete.
 */
package br.com.evdelin.prospect.manager;

class MessageItemSavedCallback implements Runnable {

    final MessageItemSaveThread saveThread;

    MessageItemSavedCallback (MessageItemSaveThread thread) {
        this.saveThread = thread;
    }

    public void run() {
        if (saveThread.callback != null) {
            saveThread.callback.onResult(saveThread.list);
            saveThread.callback.onComplete();
        }
    }
}
