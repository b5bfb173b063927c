/*
 * Order page that pays through the Alipay SDK. payOrder builds an order string of key="value"
 * pairs joined by '&' and signs that exact string with RsaSigner. It then URL-encodes the
 * signature and appends it, followed by sign_type, before handing the result to a PayRunnable on a
 * new thread. Payment starts in onCreate when the isAuto extra is true, or later from the
 * PayClickListener on xd_btn_zhi. mHandler is a PayResultHandler bound to this activity, and the
 * static callBack is shared by every instance.
 */
package com.dravenex.fwd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dravenex.fwd.R;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.callback.UpdateCallback;
import com.dravenex.fwd.pay.RsaSigner;
import com.dravenex.fwd.utils.AnimationUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class XiaDanActivity extends BaseActivity {
	private String shopName = "";
	private String out_trade_no;
	private Double total_fee;
	private TextView xiadan_title_text;
	private Button xiadan_head_button;
	private Button xd_btn_zhi;
	private RelativeLayout xiadan_succ_img;
	private boolean isMyOrder;
	static UpdateCallback callBack;

	Handler mHandler = new PayResultHandler(this);

	/**
	 * Each append closes the previous value's quote and opens the next key. For example,
	 * outTradeNo "A1" and totalPrice 9.5 produce …&out_trade_no="A1"&…&total_fee="9.5"…. The
	 * Double is written with its toString form, so 10 becomes "10.0".
	 */
	private String getNewOrderInfo(String name, String shopDetail,
			String outTradeNo, Double totalPrice) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"");
		sb.append("");
		sb.append("\"&out_trade_no=\"");
		sb.append(outTradeNo);
		sb.append("\"&subject=\"");
		sb.append(name);
		sb.append("\"&body=\"");
		sb.append(shopDetail);
		sb.append("\"&total_fee=\"");
		sb.append(totalPrice);
		sb.append("\"&notify_url=\"");
		try {
			// The notify URL is percent-encoded inside its quotes. If UTF-8 is unsupported,
			// nothing is appended and the string goes on with the next key.
			sb.append(URLEncoder.encode(ShopApi.host + "/pay/taobao/notify_url.php", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("\"&service=\"mobile.securitypay.pay");

		sb.append("\"&_input_charset=\"utf-8");
		sb.append("\"&return_url=\"");
		try {
			sb.append(URLEncoder.encode("http://m.alipay.com", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("\"&payment_type=\"1");
		sb.append("\"&seller_id=\"");
		sb.append("");
		// Unlike the earlier appends, this one also closes its own quote, so the string ends with
		// a complete pair.
		sb.append("\"&it_b_pay=\"1m\"");

		return new String(sb);
	}

	/**
	 * get the sign type we use.
	 * 获取签名方式
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * The signature covers orderInfo alone, so it must be computed before the sign and sign_type
	 * pairs are appended.
	 */
	final void payOrder() {
		String orderInfo = getNewOrderInfo(shopName, shopName, out_trade_no,
				total_fee);
		String sign = RsaSigner.sign(orderInfo, "");
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
				+ getSignType();

		// The pay call runs on its own thread instead of the UI thread. PayRunnable receives the
		// activity and the finished payInfo.
		Runnable payRunnable = new PayRunnable(this, payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public String sign(String content) {
		return RsaSigner.sign(content, "");
	}

	/**
	 * Static field, so the callback is shared by all instances and stays in place until it is
	 * replaced.
	 */
	public static void setBackCallBack(UpdateCallback upd) {
		callBack = upd;
	}

	public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiesuan);
		AppApplication.addActivity(this);
		Bundle extras = getIntent().getExtras();
		out_trade_no = extras.getString("out_trade_no", null);
		total_fee = extras.getDouble("total_fee", 1234568990876D);
		shopName = extras.getString("title", "淘全球购买的商品");
		isMyOrder = extras.getBoolean("ismyorder", false);
		// Orders opened from the user's order list hide the success banner. Otherwise the order
		// number is shown in the title, and a missing number shows as the text null.
		if (isMyOrder) {
			xiadan_succ_img = (RelativeLayout) findViewById(R.id.xiadan_succ_img);
			xiadan_succ_img.setVisibility(View.GONE);
		} else {
			xiadan_title_text = (TextView) findViewById(R.id.xiadan_title_text);
			xiadan_title_text.setText(""+out_trade_no);
		}
		boolean isAuto = extras.getBoolean("isAuto", false);
		// payOrder only starts a thread, so the buttons below are still bound right after the
		// payment begins.
		if (isAuto) {
			payOrder();
		}
		xiadan_head_button = (Button) findViewById(R.id.xiadan_head_button);
		xd_btn_zhi = (Button) findViewById(R.id.xd_btn_zhi);
		xiadan_head_button.setOnClickListener(new XiaDanBackClickListener(this));
		xd_btn_zhi.setOnClickListener(new PayClickListener(this));
	}

}
