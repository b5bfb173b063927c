/*
 * Callback interface handing an untyped List result to onResult implementers.
 */
package com.dravenex.fwd.callback;

import java.util.List;

public interface ListCallback {
	public void onResult(List list);
}
