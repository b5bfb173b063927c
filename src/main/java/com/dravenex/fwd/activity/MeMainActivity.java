/*
 * Hosts the main screen: four bottom tabs, each backed by a fragment in R.id.content that is
 * created on first use and after that only hidden or shown, plus a left sliding menu whose channel
 * list is loaded by MeMainChannelTask. setTabSelection is the one path for switching tabs, and it
 * shares the transaction field with hideFragments. The cart and personal tabs require
 * AppApplication.loggedIn; without it, loginFlag records the wanted tab and LoginActivity is
 * opened with a callback. The intent extras goCart and goShop jump straight to the cart tab, and a
 * location client runs from onCreate until onDestroy.
 */
package com.dravenex.fwd.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.MenuAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.db.DbManager;
import com.dravenex.fwd.fragment.ClassifyFragment;
import com.dravenex.fwd.fragment.MineInfoFragment;
import com.dravenex.fwd.fragment.NewsFragments;
import com.dravenex.fwd.fragment.ShopCarFragment;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ToastUtil;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class MeMainActivity extends FragmentActivity implements View.OnClickListener {
	ListView menuListView;
	SlidingMenu menu;
	/**
	 * Read and cleared in onKeyDown to choose which tab Back returns to.
	 */
	boolean isSelectionClick;
	boolean isMenuClick;
	FrameLayout menuContent, content;
	MenuAdapter adapter;
	RelativeLayout progressLayout;
	/**
	 * Starts true; onResume restarts the channel load only when this is false and channelTask is
	 * null.
	 */
	boolean isMenuScussess = true;
	MeMainChannelTask channelTask;
	List meList;
	public static boolean isZhiFuFail = false;
	/**
	 * 首页
	 */
	private RelativeLayout index_Layout;

	private RelativeLayout select_Layout;

	private RelativeLayout car_LaLayout;

	private RelativeLayout my_Layout;

	/**
	 * 首页图标
	 */
	private ImageView index_ImageView;

	private ImageView select_ImageView;

	private ImageView car_ImageView;

	private ImageView my_ImageView;

	/**
	 * 首页标题
	 */
	private TextView index_TextView;

	private TextView select_TextView;

	private TextView car_TextView;

	private TextView my_TextView;

	/**
	 * Tab页面对应的Fragment
	 *
	 */

	private NewsFragments newsFragments;

	private ClassifyFragment classifyFragment;

	ShopCarFragment carFragment;

	private MineInfoFragment mineInfoFragment;

	/**
	 * 当前被选中Tab文字颜色
	 */
	private int textCheckColor;
	/**
	 * 没有被选中Tab文字颜色
	 */
	private int textUnCheckColor;
	/**
	 * 用于对Fragment进行管理
	 */
	FragmentManager manager;

	/**
	 * The transaction most recently begun by setTabSelection; hideFragments adds its hide calls to
	 * this field, not to its argument.
	 */
	FragmentTransaction transaction;
	/**
	 * 隐藏所有已创建的Fragment
	 */
	final void hideFragments(FragmentTransaction transaction) {
		// Fragments not yet created are null and are skipped, so only those already added get
		// hidden.
		if (newsFragments != null)
			this.transaction.hide(newsFragments);
		if (classifyFragment != null)
			this.transaction.hide(classifyFragment);
		if (carFragment != null)
			this.transaction.hide(carFragment);
		if (mineInfoFragment != null)
			this.transaction.hide(mineInfoFragment);
	}

	/**
	 * Tab索引
	 */
	static final int INDEX = 0;
	static final int SELECT = 1;
	private static final int CAR = 2;
	private static final int MINE = 3;

	/**
	 * 通过将不同的碎片附加到容器，管理碎片
	 *
	 * @param curIndex
	 */
	final void setTabSelection(int curIndex) {

		// All four tab icons and colors are reset first, so only the tab chosen below ends up
		// checked. An index outside 0 to 3 leaves every tab unchecked and every fragment hidden.
		clearSelection();

		// A new transaction is begun for each switch; the hides and the add or show below go into
		// it and are committed together at the end.
		this.transaction = manager.beginTransaction();

		hideFragments(this.transaction);

		switch (curIndex) {

		case INDEX: {
			// Only the home tab lets a swipe from the screen edge open the menu; the other three
			// set TOUCHMODE_NONE.
			menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			index_ImageView.setImageResource(R.drawable.index_check);

			index_TextView.setTextColor(textCheckColor);
			// The first visit adds the fragment to R.id.content and wires its listener; later
			// visits only show the existing instance, which keeps its state.
			if (newsFragments == null) {
				newsFragments = new NewsFragments();
				newsFragments.setNewsFragmentListener(new MeMainSearchCallback(this));
				this.transaction.add(R.id.content, newsFragments);

			} else

			this.transaction.show(newsFragments);

			break;
		}

		case SELECT: {
			menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			select_ImageView.setImageResource(R.drawable.select_check);

			select_TextView.setTextColor(textCheckColor);
			if (classifyFragment == null) {
				classifyFragment = new ClassifyFragment();
				classifyFragment.setListener(new MeMainMenuSelectListener(this));
				this.transaction.add(R.id.content, classifyFragment);

			} else
				this.transaction.show(classifyFragment);
			break;
		}

		case CAR: {
			menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			car_ImageView.setImageResource(R.drawable.car_check);

			car_TextView.setTextColor(textCheckColor);
			if (carFragment == null) {
				carFragment = new ShopCarFragment();
				this.transaction.add(R.id.content, carFragment);

			} else
				this.transaction.show(carFragment);
			break;
		}

		case MINE: {
			menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			my_ImageView.setImageResource(R.drawable.my_check);

			my_TextView.setTextColor(textCheckColor);
			if (mineInfoFragment == null) {
				mineInfoFragment = new MineInfoFragment();
				mineInfoFragment.setListener(new MeMainLoginOutListener(this));
				this.transaction.add(R.id.content, mineInfoFragment);

			} else
				this.transaction.show(mineInfoFragment);
			break;
		}

		}

		// commitAllowingStateLoss lets the switch go through even after the activity's state has
		// been saved, but then this change is not kept in that saved state.
		this.transaction.commitAllowingStateLoss();

	}

	/**
	 * 将所有的Tab置为未选中状态
	 */
	final void clearSelection() {

		index_ImageView.setImageResource(R.drawable.index_uncheck);
		index_TextView.setTextColor(textUnCheckColor);

		select_ImageView.setImageResource(R.drawable.select_uncheck);
		select_TextView.setTextColor(textUnCheckColor);

		car_ImageView.setImageResource(R.drawable.car_uncheck);
		car_TextView.setTextColor(textUnCheckColor);

		my_ImageView.setImageResource(R.drawable.my_uncheck);
		my_TextView.setTextColor(textUnCheckColor);
	}

	LocationClient client;

	private void getCity() {
		client = new LocationClient(this);
		client.registerLocationListener(new LocationReceiverListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll ");
		// Asks for a fix every 3000 ms, with high accuracy, GPS and street address; updates go to
		// LocationReceiverListener until onDestroy stops the client.
		option.setScanSpan(3000);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		client.setLocOption(option);
		client.start();
	}

	private void initMenu() {
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setFadeEnabled(false);
		// The menu's behind width is three quarters of the screen, with each quarter rounded down:
		// 1080 px gives 270 and then 810, and 1081 px gives the same 810.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		menu.setBehindWidth(width * 3);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.menu_layout);
		// The list and progress views live in menu_layout, so they can only be found after
		// setMenu.
		menuListView = (ListView) findViewById(R.id.menu_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		// Loading the menu's channel list starts in the background straight away.
		channelTask = new MeMainChannelTask(this);
		channelTask.executeOnExecutor(AppApplication.threadPool);
	}

	private void initViews() {
		menuContent = (FrameLayout) findViewById(R.id.menu_content);
		content = (FrameLayout) findViewById(R.id.content);
		index_Layout = (RelativeLayout) findViewById(R.id.index_layout);
		select_Layout = (RelativeLayout) findViewById(R.id.select_layout);
		car_LaLayout = (RelativeLayout) findViewById(R.id.car_layout);
		my_Layout = (RelativeLayout) findViewById(R.id.my_layout);

		index_Layout.setOnClickListener(this);
		select_Layout.setOnClickListener(this);
		car_LaLayout.setOnClickListener(this);
		my_Layout.setOnClickListener(this);

		index_ImageView = (ImageView) findViewById(R.id.index_image);
		select_ImageView = (ImageView) findViewById(R.id.select_image);
		car_ImageView = (ImageView) findViewById(R.id.car_image);
		my_ImageView = (ImageView) findViewById(R.id.my_image);

		index_TextView = (TextView) findViewById(R.id.index_text);
		select_TextView = (TextView) findViewById(R.id.select_text);
		car_TextView = (TextView) findViewById(R.id.car_text);
		my_TextView = (TextView) findViewById(R.id.my_text);
	}

	private void login() {
		// The callback is stored in LoginActivity's static field before that screen is opened.
		LoginActivity.setSucceListener(new MeMainTabCallback(this));
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		AnimationUtil.transitionForward(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch hides the menu content view if it is showing, unchecks the menu list and
		// then switches tab; cart and personal first require a logged-in user.
		switch (v.getId()) {
		case R.id.index_layout: {
			if (menuContent.getVisibility() == View.VISIBLE) {
				menuContent.setVisibility(View.GONE);
				content.setVisibility(View.VISIBLE);
			}
			if (adapter != null) {
				adapter.uncheckAll();
			}
			setTabSelection(INDEX);
			break;
		}
		case R.id.select_layout: {
			if (menuContent.getVisibility() == View.VISIBLE) {
				menuContent.setVisibility(View.GONE);
				content.setVisibility(View.VISIBLE);
			}
			if (adapter != null) {
				adapter.uncheckAll();
			}
			setTabSelection(SELECT);
			break;
		}
		case R.id.car_layout: {
			Log.i("-->>", String.valueOf(AppApplication.loggedIn));
			if (!AppApplication.loggedIn) {
				// loginFlag keeps the tab the user asked for while LoginActivity is open.
				loginFlag = CAR;
				login();
			} else {
				if (menuContent.getVisibility() == View.VISIBLE) {
					menuContent.setVisibility(View.GONE);
					content.setVisibility(View.VISIBLE);
				}
				if (adapter != null) {
					adapter.uncheckAll();
				}
				setTabSelection(CAR);
		}
			break;
		}
		case R.id.my_layout: {
			if (!AppApplication.loggedIn) {
				loginFlag = MINE;
				login();
			} else {
				if (menuContent.getVisibility() == View.VISIBLE) {
					menuContent.setVisibility(View.GONE);
					content.setVisibility(View.VISIBLE);
				}
				if (adapter != null) {
					adapter.uncheckAll();
				}
				setTabSelection(MINE);
			}
			break;
		}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		UmengUpdateAgent.update(this);
		Log.i("-->>", "onCreate");
		initViews();
		// Both colors and manager must be set before the first setTabSelection below, which uses
		// them.
		textCheckColor = this.getResources().getColor(R.color.main_color);
		textUnCheckColor = Color.parseColor("#82858b");
		manager = getFragmentManager();
		// initMenu creates menu, which setTabSelection uses, so it has to run before the first tab
		// switch.
		initMenu();
		Intent intent = getIntent();
		// Home is always selected first; when goCart is set, the cart tab is shown on top of it,
		// and onResume shows it once more, then drops the extra.
		setTabSelection(INDEX);
		if (intent != null) {
			if (intent.getBooleanExtra("goCart", false)) {
				setTabSelection(CAR);

			}
		}
		XiaDanActivity.setBackCallBack(new MeMainPayFailCallback(this));
		getCity();
	}

	@Override
	protected void onDestroy() {
		// Only a running channel load is cancelled.
		if (channelTask != null) {
			if (channelTask.getStatus() == AsyncTask.Status.RUNNING) {
				channelTask.cancel(true);
			}
		}
		// 将首页缓存写入数据库
		if(AppApplication.cache.get(ShopApi.host + "/Api/index")!=null){
		DbManager helper = DbManager.getInstance(this);
		helper.execute("delete from product where key=?", new Object[] { ShopApi.host + "/Api/index" });
		helper.execute("insert into product(key,value) values(?,?)",
				new Object[] {ShopApi.host + "/Api/index",  AppApplication.cache.get(ShopApi.host + "/Api/index") });
		}
		// client was created by getCity during onCreate; stopping it ends the periodic location
		// requests.
		client.stop();
		super.onDestroy();
	}

	private Long exitTime = 0L;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here; every other key goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Back first closes an open sliding menu. Otherwise it uses isMenuClick, then
			// isSelectionClick, clearing the flag, to return to the home or classify tab; only
			// when neither is set does the press count toward exit.
			if (menu.isMenuShowing()) {
				menu.toggle();
			} else if (isMenuClick) {
				isMenuClick = false;
				if (menuContent.getVisibility() == View.VISIBLE) {
					menuContent.setVisibility(View.GONE);
					content.setVisibility(View.VISIBLE);
				}
				setTabSelection(INDEX);
			} else if (isSelectionClick) {
				isSelectionClick = false;
				if (menuContent.getVisibility() == View.VISIBLE) {
					menuContent.setVisibility(View.GONE);
					content.setVisibility(View.VISIBLE);
				}
				setTabSelection(SELECT);
			} else {
				// Two presses within 2000 ms exit. A press at 10000 ms with exitTime 0 shows the
				// toast and stores 10000; one at 11500 ms is 1500 ms later, so it closes every
				// activity and ends the process.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					ToastUtil.showToastWithImage(this, null, "再按一次退出程序", Toast.LENGTH_SHORT);
					exitTime = System.currentTimeMillis();
				} else {
					AppApplication.finishActivities();
					finish();
					onDestroy();
					MobclickAgent.onKillProcess(this);
					System.exit(0);
				}
			}
			// Returning true consumes the Back press, so the default handling does not also run.
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	/**
	 * Defaults to CAR; onClick sets it to CAR or MINE before opening login.
	 */
	int loginFlag = CAR;
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one that getIntent, and so onResume, reads next;
        // goShop switches to the cart at once.
        setIntent(intent);
        if (getIntent().getBooleanExtra("goShop", false)) {
				setTabSelection(CAR);
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
		Log.i("-->>", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
    	JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		Intent intent = getIntent();
		
		if (intent != null) {
			if (intent.getBooleanExtra("goCart", false)) {
				if (content.getVisibility() == View.GONE) {
					// When the menu content is showing, the fragments are hidden and the tab
					// content made visible again before the switch.
					hideFragments(transaction);
					content.setVisibility(View.VISIBLE);
					menuContent.setVisibility(View.GONE);
				}
				setTabSelection(CAR);
				// Removing the extra makes the jump happen once; later resumes with this same
				// intent leave the current tab alone.
				intent.removeExtra("goCart");
			}
		}
		
		// A fresh net callback bound to this activity is registered on every resume.
		AppApplication.getInstance().setNetCallback(
				new MeMainNetConnectedCallback(this));
		if (channelTask == null&&!isMenuScussess) {
			channelTask = new MeMainChannelTask(this);
			channelTask.executeOnExecutor(AppApplication.threadPool);
		}
	}
}
