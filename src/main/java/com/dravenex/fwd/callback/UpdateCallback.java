/*
 * No-argument callback interface; onUpdate signals without passing any data.
 */
package com.dravenex.fwd.callback;

public interface UpdateCallback {
	public void onUpdate();
}
