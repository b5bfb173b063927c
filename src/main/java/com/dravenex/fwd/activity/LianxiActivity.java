/*
 * Shows a contact screen with a back header and two actions, email and phone. Each takes a View so
 * it can serve as a click handler, and each hands off to another app through an implicit intent.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;

public class LianxiActivity extends BaseActivity {
	private Button detail_head_button;
	private TextView detail_head_text;

	public void email(View v) {
		// ACTION_SENDTO with a mailto: URI targets only email apps and fills in the recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO);

		intent.setData(Uri.parse("mailto:info@mail.example"));

		startActivity(intent);
	}

	public void initView() {
		detail_head_button = (Button) this
				.findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) this.findViewById(R.id.detail_head_text);
		detail_head_text.setText("联系我们");
		detail_head_button.setOnClickListener(new LianxiBackClickListener(
				LianxiActivity.this));
	}

	/**
	 * Finishes the screen and plays the backward transition.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lianxi);
		AppApplication.addActivity(this);
		initView();
	}

	public void phone(View v) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ "01000000000"));
		startActivity(intent);
	}
}
