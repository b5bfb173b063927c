/*
 * No-argument callback interface; onReload signals without passing any data.
 */
package com.dravenex.fwd.callback;

public interface ReloadCallback {
	public void onReload();
}
