/*
 * No-argument callback interface; onSelect signals without passing any selection.
 */
package com.dravenex.fwd.callback;

public interface SelectCallback {
	public void onSelect();
}
