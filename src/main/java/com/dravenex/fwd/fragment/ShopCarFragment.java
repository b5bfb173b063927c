/*
 * Shows the signed-in user's shopping cart as a list, lets the user select items, and sends the
 * selected cart ids and the shown total to OrderDefineActivity. onCreateView builds the views
 * through initViews and must run before onResume, because the load task and its callbacks use
 * those views. A GetListTask fetches the cart from ShopApi on the application thread pool. The
 * task field also acts as a guard so that only one load runs at a time; it is cleared when a load
 * finishes or the view is destroyed. The CartAdapter keeps the per-item selection and reports
 * changes through listeners that reset the select-all state.
 */
package com.dravenex.fwd.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.CartAdapter;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.OrderDefineActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.CarList;
import com.dravenex.fwd.callback.BackPressListener;
import com.dravenex.fwd.callback.CarCheckListener;
import com.dravenex.fwd.callback.DeleteListener;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopCarFragment extends Fragment{
	//购物车碎片类

	CheckBox selectAllBox;//全选按钮

	LinearLayout loadingLinearLayout;//加载中布局

	RelativeLayout allPriceLayout,emptyLayout;//底部总价布局、空购物车布局

	/**
	 * Tracks the select-all checkbox. The click handler flips it by hand, and it is cleared
	 * whenever the adapter reports an item change or the order page goes back.
	 */
	boolean isChecked=false;//是否全选

	private Button btnBack;//返回按钮

	Button bottomOk,headOk;//结算按钮

	private TextView txtHead;//头部

	private View view;

	private Bundle bundle;//传给订单页的参数

	CartAdapter adapter;//购物车适配器

	/**
	 * Filled from the adapter only when a checkout button is pressed, and set to null by the order
	 * page's back callback, so it does not follow the list between presses.
	 */
	List selectedIds;//选中的商品Id集合

	/**
	 * Static, so it holds the view from the most recent onCreateView; the back callback and
	 * onHiddenChanged write to it through this field.
	 */
	public static TextView txtAllPrice;//总价

	DecimalFormat df=new DecimalFormat("0.00");//保留小数的类实例

	public View getListView(){
		//获取购物车列表布局
		return listView;
	}

	//静态的链表对象
	public static List activities=new LinkedList();

	//购物清单列表
	ArrayList items;//购物车数据链表

	ListView listView;//购物车列表

	//获取清单任务类
	GetListTask task;

	public void onCreate(Bundle savedInstanceState) {
		//生命周期方法
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 生成view
		view = inflater.inflate(R.layout.activity_me_shop_car, container,false);

		// When the order page goes back, this callback shows a zero total and an unchecked
		// select-all box; it does not touch the adapter's own item selection.
		OrderDefineActivity.setBackCallBack(new BackPressListener() {
			//给订单类设置一个监听，返回购物车要进行相应的操作

			@Override
			public void onBack() {

				//清空价格
				txtAllPrice.setText("0.00");
				//清空选中项
				selectedIds=null;
				//清除全部选中状态
				selectAllBox.setChecked(false);
				isChecked=false;

			}
		});

		// One Bundle is reused for every checkout, so each press overwrites the "ids" and "price"
		// entries of the previous one.
		bundle = new Bundle();//创建参数对象

		initViews();//初始化界面

		Log.i("-->>", "onCreateView");

		return view;
	}

	//生命周期方法
	public void onDestroy() {
		super.onDestroy();

		Log.i("-->>", "onDestroy");
	}

	//生命周期方法
	public void onDestroyView() {
		super.onDestroyView();

		Log.i("-->>", "onDestroyView");

		// The load is cancelled with its views and the field cleared, so the next onResume or
		// onHiddenChanged of a new view starts a fresh one.
		if (task != null) {
			task.cancel(true);
			task = null;
		}

	}

	//生命周期方法
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		Log.i("-->>", "onHiddenChanged");

		// Acts only when the fragment becomes visible again. Unlike onResume it does not check the
		// login flag, and the null check keeps a second load from starting while one is running.
		if (hidden == false) {

			if (task == null) {
				// The total is reset because the reload may replace the adapter, and an old total
				// would then no longer match the list.
				txtAllPrice.setText("0.00");
				task = new GetListTask();
				task.executeOnExecutor(AppApplication.threadPool, new Void[] {});
				Log.i("-->>", "onHiddenChanged & task run");
			}
		}
	}

	//生命周期方法
	public void onResume() {
		super.onResume();
		// Hidden until the load decides whether the cart is empty, so an old empty-cart message
		// does not cover the list.
		emptyLayout.setVisibility(View.GONE);

		Log.i("-->>", "onResume");
		// Loads only for a logged-in user and only when no load is already running; otherwise the
		// views keep their current state.
		if (AppApplication.loggedIn && task == null) {
			task = new GetListTask();
			task.executeOnExecutor(AppApplication.threadPool, new Void[] {});
			Log.i("-->>", "onResume & task run");
		}
	}

	/**
	 * Finds the views, hides the back button and turns the header edit button into a checkout
	 * button. It also adds a list footer with a second checkout button; both buttons call
	 * getTotal.
	 */
	private void initViews() {
		// 初始化界面

		selectAllBox = (CheckBox) view.findViewById(R.id.main_cb);//全选按钮

		allPriceLayout= (RelativeLayout) view.findViewById(R.id.rlBottomAllPrice);//底部布局

		emptyLayout = (RelativeLayout) view.findViewById(R.id.car_empty);//为空
		btnBack = (Button) view.findViewById(R.id.detail_head_button);
		btnBack.setVisibility(View.GONE);

		txtHead = (TextView) view.findViewById(R.id.detail_head_text);
		txtHead.setText("购物车");

		loadingLinearLayout = (LinearLayout) view
				.findViewById(R.id.progressLayoutId);

		txtAllPrice = (TextView) view.findViewById(R.id.txtDsAllprice);

		listView = (ListView) view.findViewById(R.id.carListView);
		listView.setOnScrollListener(UILoaderUtils.getScrollListener(ImageLoader.getInstance()));
		headOk = (Button) view.findViewById(R.id.detail_head_edit);

		headOk.setText("去结算");

		headOk.setVisibility(View.VISIBLE);

		headOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				getTotal();

			}
		});

		// The footer is added before any adapter is set, which ListView requires on older platform
		// versions.
		View footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.shopcar_list_footer, null);
		listView.addFooterView(footerView);
		bottomOk = (Button) footerView.findViewById(R.id.btn_botomm_ok);
		bottomOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				getTotal();

			}
		});
		selectAllBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The fragment's own flag, not the checkbox's state, chooses the branch; the
				// checkbox is then set explicitly so that both agree after the click.
				if (isChecked) {
					// 如果已被选中，取消选中
					selectAllBox.setChecked(false);
					isChecked = false;
					adapter.clearSelection();
				} else {
					// 如果没被选中，全部选中
					selectAllBox.setChecked(true);
					isChecked = true;
					adapter.selectAll();

				}
			}
		});
	}

	// 提交选中的商品去结算
		final void getTotal() {
			// Nothing happens until a non-empty load has created the adapter. The ids go in as a
			// Serializable list and the price as the text shown on screen, such as "25.80", so the
			// order page gets the displayed total rather than a recomputed one.
			if (adapter != null) {

				selectedIds = adapter.getSelectedCartIds();//获取选中的购物车ID

				if (selectedIds.size() > 0) {
					MobclickAgent.onEvent(getActivity(), "cart_sure");
					Intent intent = new Intent(getActivity(),
							OrderDefineActivity.class);
					bundle.putSerializable("ids", (Serializable) selectedIds);
					bundle.putString("price", txtAllPrice.getText().toString());
					intent.putExtras(bundle);
					// 窗口前进
					startActivity(intent);
					AnimationUtil.transitionForward(getActivity());
				} else {
					Toast.makeText(getActivity(), "您还没有选择商品", Toast.LENGTH_SHORT).show();
				}

			}
	}


	/**
	 * Fetches the cart off the main thread; onPreExecute and onPostExecute switch between the
	 * loading, list, empty and total views on the main thread.
	 */
	class GetListTask extends AsyncTask<Void, Void, CarList> {


		protected CarList doInBackground(Void... params) {//后台进行获取购物车数据传输与解析

			return ShopApi.getCartList();

		}

		@Override
		protected void onPostExecute(CarList result) {//处理获取购物车返回数据

			Log.i("-->>", "onPost");
			loadingLinearLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			// Cleared before the null check, so a failed load still lets the next onResume or
			// onHiddenChanged start another one.
			task = null;

			// A null result leaves the old list visible, with the total bar and footer button
			// still hidden by onPreExecute, and does not show the empty layout.
			if (result == null) {
				return;
			}

			items = result.getCart();
			// A cart with at least one item gets a new adapter on each load, which replaces the
			// previous adapter and its selection.
			if (items != null && items.size() > 0) {
				// 数据不为空
				emptyLayout.setVisibility(View.GONE);

				// 醒目标记可以提交
				bottomOk.setVisibility(View.VISIBLE);
				headOk.setClickable(true);
				allPriceLayout.setVisibility(View.VISIBLE);

				// 创建一个购物车适配器类的实例
				adapter = new CartAdapter(getActivity(), items, "");
				// 删除光之后，
				adapter.setCheckListener(new DeleteListener() {

					// A true result switches the screen to the empty layout and hides the checkout
					// controls; a false result leaves everything as it is.
					@Override
					public void onDeleteSuccess(boolean isSuccess) {

						if (isSuccess) {//删除购物车中的所有商品
							// 购物车被清空,显示空白
							bottomOk.setVisibility(View.GONE);
							allPriceLayout.setVisibility(View.GONE);

							Log.i("-->>", "delete all");
							emptyLayout.setVisibility(View.VISIBLE);
						}

					}
				});
				adapter.setCartChangeListener(new CarCheckListener() {

					// Any item check change clears select-all, so the box ends up unchecked even
					// if that change completed a full selection.
					@Override
					public void onCarCheck() {

						selectAllBox.setChecked(false);
						isChecked = false;

					}
				});
				listView.setAdapter(adapter);

			} else {//数据为空

				Log.i("-->>", "onPost_adapter = null");

				// The list is also hidden only when this flag in MeMainActivity is set; otherwise
				// it stays visible with no rows.
				if(MeMainActivity.isZhiFuFail){

					listView.setVisibility(View.GONE);

				}
				// The header button stays visible but ignores clicks until a later load finds
				// items and makes it clickable again.
				headOk.setClickable(false);
				bottomOk.setVisibility(View.GONE);
				allPriceLayout.setVisibility(View.GONE);

				emptyLayout.setVisibility(View.VISIBLE);

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Everything except the loading indicator is hidden, so no old list, total or empty
			// message shows during the request.
			listView.setVisibility(View.GONE);
			loadingLinearLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			bottomOk.setVisibility(View.GONE);
			allPriceLayout.setVisibility(View.GONE);

			Log.i("-->>", "onPre");
		}
	}
}
