/*
 * Callback told the position of the menu entry the user chose.
 */
package com.dravenex.fwd.adapter;

public interface MenuSelectListener {
	void onMenuSelected(int position);
}
