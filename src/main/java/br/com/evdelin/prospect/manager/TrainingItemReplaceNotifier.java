/*
 * Posted by TrainingItemReplaceThread after its rows and statuses are written. It passes that
 * thread's items to the callback, then calls onComplete, unless the callback is null.
 */
package br.com.evdelin.prospect.manager;

class TrainingItemReplaceNotifier implements Runnable {

	final TrainingItemReplaceThread thread;

	TrainingItemReplaceNotifier(TrainingItemReplaceThread thread) {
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
