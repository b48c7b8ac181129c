/*
 * Posted by TrainingContentReplaceThread once its writes finish. It gives the callback the items
 * that were inserted and then calls onComplete, and does nothing when the callback is null.
 */
package br.com.evdelin.prospect.manager;

class TrainingContentReplaceNotifier implements Runnable {

	final TrainingContentReplaceThread thread;

	TrainingContentReplaceNotifier(TrainingContentReplaceThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (thread.callback != null) {
			thread.callback.onResult(thread.items);
			thread.callback.onComplete();
		}
	}
	
}
