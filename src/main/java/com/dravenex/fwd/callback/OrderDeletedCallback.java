package com.dravenex.fwd.callback;

/**
 * No order id is passed, so the listener must know which order it asked about.
 */
public interface OrderDeletedCallback {
	/**
	 * Called with no arguments when the order has been deleted.
	 */
	public void onOrderDeleted();
}
