/*
 * No-argument listener interface; onBack carries only the signal, no data.
 */
package com.dravenex.fwd.callback;

public interface BackPressListener {
	public void onBack();
}
