package com.dravenex.fwd.callback;

public interface TimeoutCallback {
	/**
	 * Called with no arguments when the wait times out.
	 */
	public void onTimeout();
}
