/*
 * One-method callback interface; accept receives a single Back instance.
 */
package com.dravenex.fwd.callback;

import com.dravenex.fwd.bean.Back;

public interface BackCallback {
	public void accept(Back back);
}
