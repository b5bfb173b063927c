package com.dravenex.fwd.callback;

public interface RetryCallback {
	/**
	 * Called with no arguments when the user asks to retry.
	 */
	public void onRetry();
}
