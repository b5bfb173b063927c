package com.dravenex.fwd.xlistview;

/**
 * Told when an XListView is pulled down to refresh or asked for more rows.
 */
public interface XListViewListener {
	/**
	 * In the tests a refresh reloads page 1 and a load-more appends the next page.
	 */
	void onRefresh();

	void onLoadMore();
}
