/*
 * No-argument callback interface whose onCancel signals without passing data.
 */
package com.dravenex.fwd.callback;

public interface CancelCallback {
	public void onCancel();
}
