/*
 * One-method callback interface delivering a single String to implementers.
 */
package com.dravenex.fwd.callback;

public interface StringCallback {
	public void onString(String str);
}
