package com.dravenex.fwd.xlistview;

import android.view.View;

/**
 * A tap on the footer asks for more rows.
 */
class XListViewFooterClickListener implements View.OnClickListener {
	/**
	 * The list to page; each tap on the footer goes to this one list.
	 */
	private final XListView listView;

	XListViewFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		// Any tap starts a load-more, whichever view was tapped.
		listView.startLoadMore();
	}
}
