/*
 * Starts a screen for one wish, and the clicked view's id decides which screen. Every launch
 * carries the wish's url, its id and the title in one Bundle, followed by the forward transition
 * on the adapter's activity.
 */
package com.dravenex.fwd.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.XinYuanDetailActivity;
import com.dravenex.fwd.bean.WishVo;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.webview.WebviewActivity;

/**
 * Opens the wish's URL in WebviewActivity with a fixed page title; from the title, the wish's detail.
 */
class WishClickListener implements View.OnClickListener {
	final WishAdapter adapter;
	private final WishVo wish;

	WishClickListener(WishAdapter adapter, WishVo wish) {
		this.adapter = adapter;
		this.wish = wish;
	}

	@Override
	public void onClick(View v) {
		// Only a view with the title's id selects XinYuanDetailActivity; the container and any
		// other view go to WebviewActivity.
		Intent intent = new Intent(adapter.activity, v.getId() == R.id.xy_item_title ? XinYuanDetailActivity.class : WebviewActivity.class);
		Bundle bundle = new Bundle();
		// The same three extras go to either target.
		bundle.putString("url", wish.getUrl());
		bundle.putString("title", "宝贝链接");
		bundle.putString("wish_id", wish.getWish_id());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
		AnimationUtil.transitionForward(adapter.activity);
	}
}
