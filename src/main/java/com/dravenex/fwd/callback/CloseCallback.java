/*
 * No-argument callback interface; onClose passes no data to implementers.
 */
package com.dravenex.fwd.callback;

public interface CloseCallback {
	public void onClose();
}
