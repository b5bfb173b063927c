/*
 * No-argument callback interface; onComplete only signals, carrying no result data.
 */
package com.dravenex.fwd.callback;

public interface CompleteCallback {
	public void onComplete();
}
