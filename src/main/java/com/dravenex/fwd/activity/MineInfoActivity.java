/*
 * Shows the current user's profile read-only and opens MineInfoEditActivity from the header's edit
 * button. Views are bound once in onCreate, but their text is filled in onResume from
 * AppApplication's current user. Because of that split, changes saved on the edit screen show up
 * as soon as the user comes back here.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineInfoActivity extends BaseActivity implements View.OnClickListener {

	// 标题
	private Button head_back;
	private TextView title;
	private Button head_edit;

	// 信息内容
	private TextView nick;
	private TextView email;
	private TextView phone;
	private TextView qqnumber;
	private TextView sexTxt;
	private CircleImageView touxiang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mineinfo);
		findById();
		title.setText("我的资料");
		head_back.setOnClickListener(this);
		head_edit.setOnClickListener(this);
	}

	/**
	 * Binds the header and profile views, and turns on the header's edit button, which onCreate
	 * then wires to onClick together with the back button.
	 */
	private void findById() {
		head_back = (Button) findViewById(R.id.detail_head_button);
		title = (TextView) findViewById(R.id.detail_head_text);

		touxiang = (CircleImageView) findViewById(R.id.mineinfo_head);
		nick = (TextView) findViewById(R.id.mineinfo_nick);
		sexTxt = (TextView) findViewById(R.id.mineinfo_sex);
		phone = (TextView) findViewById(R.id.mineinfo_phone);
		qqnumber = (TextView) findViewById(R.id.mineinfo_qq);
		email = (TextView) findViewById(R.id.mineinfo_email);

		head_edit = (Button) findViewById(R.id.detail_head_edit);
		head_edit.setVisibility(View.VISIBLE);
		head_edit.setText("修改");
	}

	@Override
	public void onClick(View v) {
		// Routes taps by view id: back closes the screen, and edit opens the editor and then plays
		// the forward animation. Any other id is ignored.
		switch (v.getId()) {
		case R.id.detail_head_button:
			onBackPressed();
			break;
		case R.id.detail_head_edit:
			startActivity(new Intent(MineInfoActivity.this,
					MineInfoEditActivity.class));
			AnimationUtil.transitionForward(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// finish comes first and the backward animation second; the default back handling is never
		// called here.
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refilling on every resume, not only in onCreate, is what brings edits from
		// MineInfoEditActivity onto this screen.
		initview();
	}

	private void initview() {
		User user = AppApplication.getInstance().getCurrentUser();
		// With no logged-in user the views keep whatever they showed before.
		if (user == null) {
			return;
		}
		String emails = user.getEmailaddress();
		// The literal string "null" is treated like a missing value, so it is never shown as text,
		// and a missing value clears what an earlier resume showed. The same rule applies to every
		// field below.
		if (emails != null && !emails.isEmpty() && !emails.equals("null")) {
			// Present values get two trailing spaces appended, e.g. "abc" is shown as "abc  ".
			email.setText(emails + "  ");
		} else {
			email.setText("");
		}

		// The avatar is only replaced when a URL exists; an empty URL leaves the current image in
		// place rather than clearing it.
		if (user.getImageurl() != null && !user.getImageurl().isEmpty()) {
			ImageLoader.getInstance().displayImage(user.getImageurl(), touxiang,
					UILoaderUtils.getRoundedOptions());

		}
		String phones = user.getPhone();
		if (phones != null && !phones.isEmpty() && !phones.equals("null")) {
			phone.setText(phones + "  ");
		} else {
			phone.setText("");
		}

		String QQnumber = user.getQqnumber();
		if (QQnumber != null && !QQnumber.isEmpty() && !QQnumber.equals("null")) {
			qqnumber.setText(QQnumber + "  ");
		} else {
			qqnumber.setText("");
		}

		String sex = user.getSex();
		if (sex != null && !sex.isEmpty() && !sex.equals("null")) {
			sexTxt.setText(sex + "  ");
		} else {
			sexTxt.setText("");
		}

		String nicks = user.getUsername();
		if (nicks != null && !nicks.isEmpty() && !nicks.equals("null")) {
			nick.setText(nicks + "  ");
		} else {
			nick.setText("");
		}
	}
}
