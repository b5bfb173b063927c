/*
 * Two-outcome callback: success receives an untyped List, while failed carries no details.
 */
package com.dravenex.fwd.callback;

import java.util.List;

public interface LoadCallback {
	public void success(List list);
	public void failed();
}
