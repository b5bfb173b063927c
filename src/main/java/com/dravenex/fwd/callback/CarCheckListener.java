/*
 * onCarCheck passes nothing, so implementers must re-read any state themselves.
 */
package com.dravenex.fwd.callback;

/**
 * 购物车选择状态改变记录的监听接口
 * ***/
public interface CarCheckListener {
	public void onCarCheck();
}
