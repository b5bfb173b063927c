/*
 * Callback interface delivering an untyped List to implementers through onListLoad.
 */
package com.dravenex.fwd.callback;

import java.util.List;

public interface ListLoadCallback {
	public void onListLoad(List list);
}
