package com.dravenex.fwd.callback;

/**
 * No results are passed, so the listener must read them itself.
 */
public interface SearchDoneCallback {
	/**
	 * Called with no arguments when the search request succeeds.
	 */
	public void onSearchDone();
}
