/*
 * Callback with two no-argument hooks, begin and finish, for two-stage signalling.
 */
package com.dravenex.fwd.callback;

public interface TwoStepCallback {
	public void begin();
	
	public void finish();
}
