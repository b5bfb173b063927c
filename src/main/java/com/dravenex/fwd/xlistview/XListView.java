/*
 * Grows the header as the user drags down at the top of the list. A release beyond refreshHeight
 * sets refreshing, holds the header open and calls onRefresh, until the caller's stopRefresh
 * closes it. The footer stays hidden until setPullLoadEnable(true); after that, a tap or a scroll
 * that settles on the last row calls startLoadMore, and stopLoadMore resets it. The list is its
 * own scroll listener and forwards each event to the one the app sets.
 */
package com.dravenex.fwd.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.fwd.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with a header that refreshes when pulled down past its height and released, and a
 * footer that loads more when tapped or when a scroll stops at the end of the list.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Finger travel is divided by this, so dragging 90 px grows the header by 50 px.
	 */
	private static final float PULL_RATIO = 1.8f;
	private final View header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footer;
	private final TextView footerHint;
	private final View footerProgress;
	/**
	 * This is both the release threshold and the height held while refreshing: 60 dp, which is 120
	 * px at density 2.
	 */
	private final int refreshHeight;
	private OnScrollListener scrollListener;
	private XListViewListener listener;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean loading;
	private boolean refreshing;
	/**
	 * Raw Y of the last touch; -1 means no gesture is being tracked.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers through super because the override below only stores the app's listener.
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View headerView = inflater.inflate(R.layout.xlistview_header, null);
		header = headerView.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView, null, false);
		View footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footer = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footer.setOnClickListener(new XListViewFooterClickListener(this));
		addFooterView(footerView, null, false);
		// Hides the footer and resets its text until a caller turns loading on.
		setPullLoadEnable(false);
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
		stopLoadMore();
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText("查看更多");
	}

	public void updateRefreshTime() {
		headerTime.setText("最近更新: " + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	void startLoadMore() {
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		lp.height = Math.max(height, 0);
		header.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When no down was seen, the first event seeds lastY, so its delta is zero.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		int height = header.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Resizes only at the top of the list, and only while the header is open or the finger
			// moves down; dragging up shrinks it until setHeaderHeight clamps it at 0.
			if (pullRefresh && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				// For example, height 100 and deltaY 36 give 100 + 20 = 120.
				height += (int) (deltaY / PULL_RATIO);
				setHeaderHeight(height);
				if (!refreshing) {
					headerHint.setText(height > refreshHeight ? "松开刷新数据" : "下拉刷新");
				}
				// Keeps the list pinned to the header while it stretches.
				setSelection(0);
			}
			break;
		// Up, cancel and every other action end the gesture. A release beyond refreshHeight starts
		// a refresh, and the header then snaps to refreshHeight while refreshing or closes
		// otherwise.
		default:
			lastY = -1;
			if (pullRefresh && getFirstVisiblePosition() == 0 && height > refreshHeight) {
				refreshing = true;
				headerHint.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			}
			setHeaderHeight(refreshing ? refreshHeight : 0);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		// Loads only once scrolling stops with the last position, the footer row, in view. The
		// check firstVisible > 0 keeps a list short enough to fit on screen from loading on every
		// idle.
		if (scrollState == SCROLL_STATE_IDLE && pullLoad && !loading && getFirstVisiblePosition() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
