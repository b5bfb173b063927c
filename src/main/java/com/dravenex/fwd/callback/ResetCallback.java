/*
 * No-argument callback interface; onReset signals without passing any data.
 */
package com.dravenex.fwd.callback;

public interface ResetCallback {
	public void onReset();
}
