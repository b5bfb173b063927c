package com.dravenex.fwd.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;

/**
 * Shows the page of the "url" extra under the "title" extra. Opened from a push, back goes to
 * MeMainActivity, since there may be no screen behind this one.
 */
public class WebviewActivity extends BaseActivity {
	private boolean isFromPush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		AppApplication.addActivity(this);
		// The activity must be started with extras; with none, getExtras() returns null and the
		// next line throws.
		Bundle bundle = getIntent().getExtras();
		isFromPush = bundle.getBoolean("isFromPush", false);
		((TextView) findViewById(R.id.detail_head_text)).setText(bundle.getString("title"));
		findViewById(R.id.detail_head_button).setOnClickListener(new WebviewBackListener(this));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links inside this WebView instead of handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(bundle.getString("url"));
	}

	@Override
	public void onBackPressed() {
		if (isFromPush) {
			// Started before this screen finishes, so a push-opened page leaves a screen behind
			// it.
			startActivity(new Intent(this, MeMainActivity.class));
		}
		super.onBackPressed();
		AnimationUtil.transitionBackward(this);
	}
}
