/*
 * Posted by SupportItemReplaceThread after its rows are written. It passes that thread's items to
 * the callback, then calls onComplete, unless the callback is null.
 */
package br.com.evdelin.prospect.manager;

class SupportItemReplaceNotifier implements Runnable {

	final SupportItemReplaceThread thread;

	SupportItemReplaceNotifier(SupportItemReplaceThread thread) {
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
