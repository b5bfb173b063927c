/*
 * Callback interface reporting a delete outcome as one boolean success flag.
 */
package com.dravenex.fwd.callback;

public interface DeleteListener {
	public void onDeleteSuccess(boolean success);
}
