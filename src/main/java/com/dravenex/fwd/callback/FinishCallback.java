/*
 * No-argument callback interface; onFinish carries just the signal, no arguments.
 */
package com.dravenex.fwd.callback;

public interface FinishCallback {
	public void onFinish();
}
