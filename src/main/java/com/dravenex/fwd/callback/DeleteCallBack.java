/*
 * Implementers receive a group position plus an untyped LinkedList, unchecked by the interface.
 */
package com.dravenex.fwd.callback;

import java.util.LinkedList;

/***删除购物车成功的回调接口***/
public interface DeleteCallBack {
	public void deleteCallBack(int groupposition,LinkedList linkedList);
}
