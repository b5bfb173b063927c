/*
 * Confirms an order for the cart items passed in by id. onCreate reads the "ids" list and "price"
 * string from the intent, builds the views and starts CartLoadTask, and addDetail then adds a
 * thumbnail for each matching cart entry. The address and coupon screens come back through
 * onActivityResult with request codes 1 and 2, updating the shown address, address_id, volume_id
 * and the totals. The submit, upload, address and coupon controls get listener objects holding
 * this activity. A static BackPressListener is notified when the user goes back.
 */
package com.dravenex.fwd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.bean.YhVo;
import com.dravenex.fwd.callback.BackPressListener;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 确认订单
 */
public class OrderDefineActivity extends BaseActivity {
	Activity activity;
	// 标题
	private Button btnBack;
	private TextView txtHead;
	// 清单部分
	private LinearLayout xiangqingLinearLayout;

	Dialog dialog;
	// 上传证件
	private Button btnUpZheng;
	// 海淘服务费部分
	TextView txtGuoJiYunFei;
	TextView txtXiaoFeiShui;
	TextView txtGuanShui;
	// 商品原价
	TextView txtYuanJia;
	// 合计金额
	private TextView txtHeJi;
	// 地址部分
	private Button btnChageAddress;
	private TextView txtAddress;
	private TextView txtShouHuo;
	private TextView txtTell;
	// 底部价格及去支付
	private TextView txtAllPrice;
	Button btnAllOk;
	private TextView txtJian;
	// 备注
	EditText editBeiZhu;
	private CartLoadTask carTask;
	private RelativeLayout jianmianRl;
	private RelativeLayout rlUploadCard;
	/**
	 * Cart ids from the "ids" extra; addDetail matches cart entries against them.
	 */
	List cartIDs;
	// 地址ID
	String address_id;
	String volume_id;
	/**
	 * Order total as received in the "price" extra. The coupon case subtracts from it without
	 * changing it, so picking another coupon starts again from the original total.
	 */
	String price;
	// 确认订单提交异步任务
	OrderSubmitTask task;
    //优惠卷列表
	private LinearLayout youhui_item;

	/**
	 * Static, so it is shared by every instance and outlives them. onBackPressed calls it without
	 * a null check, so setBackCallBack has to run before the user presses back.
	 */
	private static BackPressListener callBack;

	private void changeAddress() {
		btnChageAddress.setOnClickListener(new OpenAddressListener(this));
	}

	final void addDetail(List cartVolumes, List carts) {
		// Compares each cart with every id, so the work is cart count times id count, and an id
		// listed twice adds two thumbnails; carts with no matching id get none.
		for (Cart c : (List<Cart>) cartVolumes) {
			for (String ci : (List<String>) carts) {
				if (c.getCart_id().equals(ci)) {
					String url = c.getPic_url();
					ImageView imageView = new ImageView(this);
					// Converts 100dp to pixels for the current density, e.g. 200 px at density
					// 2.0.
					int layout_width=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
					int layout_height=LinearLayout.LayoutParams.MATCH_PARENT;
					// 设置布局属性
					imageView.setLayoutParams(new LinearLayout.LayoutParams(layout_width, layout_height));
					// The view is added before loading starts, and ImageLoader fills it in later.
					xiangqingLinearLayout.addView(imageView);
					// 设置图片
					ImageLoader.getInstance().displayImage(url, imageView,
							UILoaderUtils.getDisplayOptions());
				}
			}

		}
	}

	private void initViews() {
		rlUploadCard = (RelativeLayout) findViewById(R.id.rlUploadCard);
		youhui_item = (LinearLayout) findViewById(R.id.youhui_item);
		youhui_item.setVisibility(View.GONE);
		// 设置返回键
		btnBack = (Button) findViewById(R.id.detail_head_button);
		btnBack.setOnClickListener(new OrderDefineBackListener(this));

		findViewById(R.id.sp_yh_layout).setOnClickListener(new OpenCouponListener(this));
		xiangqingLinearLayout = (LinearLayout) findViewById(R.id.linearQingdan);
		txtHead = (TextView) findViewById(R.id.detail_head_text);
		txtHead.setText("确认订单");
		// 上传证件
		btnUpZheng = (Button) findViewById(R.id.btnUpZheng);
		// 海淘服务费部分
		txtGuoJiYunFei = (TextView) findViewById(R.id.txtGuoJiYunFei);
		txtXiaoFeiShui = (TextView) findViewById(R.id.txtXiaoFeiShui);
		txtGuanShui = (TextView) findViewById(R.id.txtGuanShui);
		txtYuanJia = (TextView) findViewById(R.id.txtYuanJia);
		txtHeJi = (TextView) findViewById(R.id.txtHeJi);
		// Depends on onCreate having read price before it calls initViews.
		txtHeJi.setText("￥" + price);
		// 收货地址部分
		btnChageAddress = (Button) findViewById(R.id.btnChangeAddress);
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		txtShouHuo = (TextView) findViewById(R.id.txtShouHuoRen);
		txtTell = (TextView) findViewById(R.id.txtTell);
		// 默认显示地址状态为1的地址
		List addresses = AppApplication.getInstance().getCurrentUser().getAddressList();
		if (addresses != null) {
			// Every address with status "1" is applied in turn, so when several have it the last
			// in the list wins. With none, the address fields and address_id stay unset.
			for (AddressVO addr : (List<AddressVO>) addresses) {
				if (addr.getStatus().equals("1")) {
					txtAddress.setText(addr.getAddress());
					txtShouHuo.setText(addr.getName());
					txtTell.setText(addr.getTel());
					address_id = addr.getId();
				}
			}
		}
		txtShouHuo = (TextView) findViewById(R.id.txtShouHuoRen);
		txtTell = (TextView) findViewById(R.id.txtTell);
		// 底部提交按钮
		txtAllPrice = (TextView) findViewById(R.id.txtDsAllprice);
		txtAllPrice.setText(price);
		btnAllOk = (Button) findViewById(R.id.btnAllOk);
		editBeiZhu = (EditText) findViewById(R.id.editBeizhu);
		jianmianRl = (RelativeLayout) findViewById(R.id.jianmian_rl);
		txtJian = (TextView) findViewById(R.id.txtJianMian);
		upLoadUserCard();
		changeAddress();
		zhiFu();
	}

	public static void setBackCallBack(BackPressListener callbacks) {
		callBack = callbacks;
	}

	/**
	 * 上传身份证正反面照片
	 */
	private void upLoadUserCard() {
		btnUpZheng.setOnClickListener(new OpenUploadListener(this));
	}

	private void zhiFu() {
		btnAllOk.setOnClickListener(new OrderSubmitClickListener(this));
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Address picker result: each shown field is replaced only when its value is non-blank,
		// but address_id is copied as given, even when missing.
		case 1:
			if (data != null) {
				Bundle bundleAddress = data.getExtras();
				if (bundleAddress != null) {
					if (!StringUtils.isBlank(bundleAddress.getString("address"))) {
						String address = bundleAddress.getString("address");
						txtAddress.setText(address);
					}
					if (!StringUtils.isBlank(bundleAddress.getString("name_card"))) {
						String nameCard = bundleAddress.getString("name_card");
						txtShouHuo.setText(nameCard);
					}
					if (!StringUtils.isBlank(bundleAddress.getString("tel"))) {
						String tell = bundleAddress.getString("tel");
						txtTell.setText(tell);
					}
					address_id = bundleAddress.getString("address_id");
				}
			}
			break;
		// Coupon picker result: stores volume_id, shows the chosen coupon's card and the deduction
		// row, and recomputes both totals.
		case 2:
			if(data!=null){
				Bundle bundle = data.getExtras();
				volume_id = bundle.getString("volume_id");
				Log.i("-->>", volume_id);
				youhui_item.setVisibility(View.VISIBLE);
				YhVo item=(YhVo) bundle.get("item");
				RelativeLayout layout=(RelativeLayout) findViewById(R.id.yh_item_bg);
				layout.setBackgroundResource(R.drawable.yh_blue);
				// This local price is the coupon amount and shadows the field; this.price below is
				// still the order total.
				String price=item.getPrice();
				if(!StringUtils.isBlank(price)){
					TextView tv_price=(TextView) findViewById(R.id.yh_item_price);
					tv_price.setText(price);
				}
				String start=item.getStart();
				String end=item.getEnd();
				if(!StringUtils.isBlank(start)&&!StringUtils.isBlank(end)){
					TextView tv_time=(TextView) findViewById(R.id.yh_item_time);
					tv_time.setText(start+"至"+end);
				}
				View status=findViewById(R.id.yh_item_status);
				status.setVisibility(View.GONE);
				jianmianRl.setVisibility(View.VISIBLE);
				txtJian.setText("-"+price);
				// Order total minus coupon as floats, e.g. "99.5" minus "20" gives 79.5, shown as
				// "79.5" in both total views.
				float full=Float.parseFloat(this.price)-Float.parseFloat(price);
				txtAllPrice.setText(String.valueOf(full));
				txtHeJi.setText(String.valueOf(full));
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The listener is notified after the default back handling and before finish and the slide
		// animation.
		callBack.onBack();
		finish();
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_order_define);
		AppApplication.addActivity(this);
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras. "ids" becomes cartIDs, and "price" is read here because
		// initViews displays it.
		cartIDs = (List) extras.get("ids");
		price = extras.getString("price");
		initViews();
		carTask = new CartLoadTask(this);
		// The load runs on the shared thread pool; the progress dialog is created only after the
		// task has started.
		carTask.executeOnExecutor(AppApplication.threadPool);
		dialog = ProgressDialogFactory.create(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (carTask != null) {
			// Only RUNNING tasks are cancelled; the same check applies to the submit task below.
			if (carTask.getStatus() == AsyncTask.Status.RUNNING) {
				carTask.cancel(true);
			}
		}
		if (task != null) {
			if (task.getStatus() == AsyncTask.Status.RUNNING) {
				task.cancel(true);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果用户已上传，则无需再次上传
		if (AppApplication.getInstance().getCurrentUser() != null) {
			// Checked on every resume, so returning from the upload screen hides the card row once
			// uploadid becomes "1". Nothing in this activity shows it again.
			if (AppApplication.getInstance().getCurrentUser().getUploadid()
					.equals("1")) {
				rlUploadCard.setVisibility(View.GONE);
			}
		}
	}
}
