/*
 * Handles the add button on the wish screen: records a "wish_list_add" analytics event through
 * MobclickAgent, then opens IWhatActivity with the forward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

class XinYuanAddClickListener implements View.OnClickListener {

	final XinYuan activity;

	XinYuanAddClickListener(XinYuan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "wish_list_add");
		activity.startActivity(new Intent(activity,IWhatActivity.class));
		AnimationUtil.transitionForward(activity);
	}
}
