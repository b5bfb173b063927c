package com.dravenex.fwd.callback;

public interface StartCallback {
	/**
	 * Called with no arguments when the work starts.
	 */
	public void onStart();
}
