package com.dravenex.fwd.asynctask;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.activity.MeMainActivity;

/**
 * Right button of the retake dialog ("去购物车"): opens the main screen on the cart.
 */
class RetakeRightButtonListener implements View.OnClickListener {
	final RetakeBabyAddAsyncTask task;

	RetakeRightButtonListener(RetakeBabyAddAsyncTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(task.activity, MeMainActivity.class);
		// This extra is what picks the cart, so its key must match the one MeMainActivity reads.
		intent.putExtra("goCart", true);
		task.activity.startActivity(intent);
	}
}
