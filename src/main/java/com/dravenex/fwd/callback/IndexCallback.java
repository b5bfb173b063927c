/*
 * One-method callback interface delivering a single int index to implementers.
 */
package com.dravenex.fwd.callback;

public interface IndexCallback {
	public void onIndex(int index);
}
