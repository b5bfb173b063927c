/*
 * No-argument callback interface; onDismiss only signals, passing no data along.
 */
package com.dravenex.fwd.callback;

public interface DismissCallback {
	public void onDismiss();
}
