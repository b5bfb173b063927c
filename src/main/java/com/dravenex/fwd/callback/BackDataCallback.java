/*
 * One-method callback interface; onBackData delivers one Back instance to implementers.
 */
package com.dravenex.fwd.callback;

import com.dravenex.fwd.bean.Back;

public interface BackDataCallback {
	public void onBackData(Back back);
}
