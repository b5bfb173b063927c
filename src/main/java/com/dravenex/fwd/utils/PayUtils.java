/*
 * Builds an Alipay order string, signs it, runs the payment on a worker thread and handles the
 * result on the handler's thread. pay calls signAndPay. That method joins the key="value" pairs
 * from buildOrderInfo with the URL-encoded RSA signature and the sign type. A background thread
 * then calls PayTask.pay and posts the raw result to handler as message 291. The handler parses it
 * with PayResult and then either opens the orders screen or shows a toast chosen by status code.
 * The activity given to the constructor is used on both threads.
 */
package com.dravenex.fwd.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dravenex.fwd.activity.OrdersActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.pay.PayResult;
import com.dravenex.fwd.pay.RsaSigner;
import com.dravenex.fwd.view.ToastUtil;

import java.net.URLEncoder;

public class PayUtils {
    private String productName = "";

    /**
     * Sent as out_trade_no and taken from the orderNumber argument; the productId argument is not
     * stored.
     */
    private String outTradeNo;
    Activity activity;
    private Double totalFee;// 支付金额

    public PayUtils(Activity activity, String productName, String productId,
                    String orderNumber, Double price) {
        this.activity = activity;
        this.outTradeNo = orderNumber;
        this.productName = productName;
        this.totalFee = price;
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private void signAndPay() {
        // 订单
        String orderInfo = buildOrderInfo(productName, productName,
                outTradeNo, totalFee);

        // 对订单做RSA 签名
        String sign = RsaSigner.sign(orderInfo,
                "");
        // If encoding fails, the unencoded signature is still appended below.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        // PayTask.pay blocks until the payment flow ends, so it runs off the main thread and hands
        // its result back through handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                // 291 is the code the handler's switch matches on; change both together.
                msg.what = 291;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * @param outTradeNo 商家订单号
     * @param totalFee   支付金额
     */
    private String buildOrderInfo(String subject, String body,
                                  String outTradeNo, Double totalFee) {
        StringBuilder sb = new StringBuilder();
        // Every value is wrapped in double quotes and pairs are joined by &, e.g.
        // partner=""&out_trade_no="123"&...; totalFee goes through Double.toString, so a price of
        // 9.9 becomes "9.9" and 10 becomes "10.0".
        sb.append("partner=\"").append("")
                .append("\"&out_trade_no=\"").append(outTradeNo)
                .append("\"&subject=\"").append(subject).append("\"&body=\"")
        .append(body).append("\"&total_fee=\"").append(totalFee)
        .append("\"&notify_url=\"")
        .append(URLEncoder.encode(ShopApi.host + "/pay/taobao/notify_url.php"))
        .append("\"&service=\"mobile.securitypay.pay")
        .append("\"&_input_charset=\"utf-8").append("\"&return_url=\"")
                .append(URLEncoder.encode("http://m.alipay.com"))
                .append("\"&payment_type=\"1").append("\"&seller_id=\"")
                .append("").append("\"&it_b_pay=\"")
                .append("1m").append("\"");

        return new String(sb);
    }

    private String getSignType() {
        // Appended last to payInfo, after the &sign= pair.
        return "sign_type=\"RSA\"";
    }

    public void pay() {
        signAndPay();
    }

	/**
	 * 向服务器提交订单支付
	 */
	private class Adync extends AsyncTask<Void, Void, Back> {
		private String userId;
		private String orderId;

		@Override
		protected Back doInBackground(Void... params) {
			return ShopApi.payOrder(userId, orderId);
		}

		@Override
		protected void onPostExecute(Back result) {
			super.onPostExecute(result);
			String errno = result.getErrno();
			if (errno.equals("0")) {
				ToastUtil.showToastWithImage(activity, null, "", 0);

			} else if (errno.equals("1")) {
				ToastUtil.showToastWithImage(activity, null, "", 0);

			} else if (errno.equals("2")) {
				ToastUtil.showToastWithImage(activity, null,
						"", 0);

			} else if (errno.equals("3")) {
				ToastUtil.showToastWithImage(activity, null, "当前用户不存在", 0);

			} else if (errno.equals("4")) {
				ToastUtil.showToastWithImage(activity, null, "订单不存在或已经失效", 0);

			}
		}
	}

    /**
     * 接收SDK支付返回结果
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that built PayUtils, because the field uses the
        // no-argument Handler constructor, which throws on a thread without a looper.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 291: {
                // PayResult parses the raw string returned by PayTask.pay.
                PayResult payResult = new PayResult((String) msg.obj);

                String resultStatus = payResult.resultStatus;

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
					//跳回账单页面
                    activity.startActivity(new Intent(activity, OrdersActivity.class));
                    // Must come directly after startActivity so the slide applies to that launch;
                    // the current activity stays open behind the orders screen.
                    AnimationUtil.transitionForward(activity);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 6001 is the cancel status; 6002 and 4000 also show toasts, while any other
                    // status shows nothing.
                    ToastUtil.showToastWithImage(activity, null, "您已取消支付，订单将在一段时间后失效，请尽快支付", Toast.LENGTH_SHORT);
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    ToastUtil.showToastWithImage(activity, null, "", Toast.LENGTH_SHORT);
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    ToastUtil.showToastWithImage(activity, null, "", Toast.LENGTH_SHORT);
                }
                break;
            }
            default:
                break;
            }
        }
    };

}
