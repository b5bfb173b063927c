/*
 * Implementers receive the changed item as a String plus its int position.
 */
package com.dravenex.fwd.callback;

/**
 * 购物车选择Item改变记录的监听接口
 * ***/
public interface ItemChangeListener {
	public void onItemChange(String item,int position);
}
