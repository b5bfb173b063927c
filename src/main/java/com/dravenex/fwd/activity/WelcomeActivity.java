/*
 * Splash screen. It records the screen size, fades its layout from 30% to full opacity over one
 * second, and loads the cached home page data from the local database into an IndexVo stored on
 * the application. WelcomeAnimationListener is attached to the fade. A saved account and password
 * trigger a background login whose result goes to AutoLoginCallback. The login starts right away,
 * so it runs alongside the animation. Push reporting is paused and resumed with the activity.
 */
package com.dravenex.fwd.activity;

import android.database.Cursor;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import cn.jpush.android.api.JPushInterface;

import com.dravenex.fwd.R;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.LoginAsyncTask;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.IndexVo;
import com.dravenex.fwd.db.DbManager;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎类
 *
 */
public class WelcomeActivity extends BaseActivity {

	private View view;
	private AlphaAnimation start_anima;
	private DbManager dbManager;
	boolean isFirstIn = true;
	IndexVo index;
	
	static {
		// Calls AppApplication.getInstance() once when this class is loaded, before any instance
		// is created.
		AppApplication.getInstance();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 测试模式
		MobclickAgent.setDebugMode(true);
		getScreenParams();
		dbManager = DbManager.getInstance(getApplicationContext());

		view = LayoutInflater.from(this).inflate(R.layout.welcome, null);
		setContentView(view);

		// Missing preference reads as true, so a fresh install is treated as a first launch.
		isFirstIn = PreferencesUtils.getBoolean2(getApplicationContext(),
				"isFirstIn", true);
		
		/* 
			buildAlphaAnimation(float fromAlpha, float toAlpha)
			fromAlpha:动画开始时候的透明度
			toAlpha:动画最终的透明度
		*/
		start_anima = new AlphaAnimation(0.3f, 1.0f);
		
		start_anima.setDuration(1000);
		view.startAnimation(start_anima);

		// 查询缓存的首页数据
		Cursor c = dbManager.query("select value from product where key = ?",
				new String[] { ShopApi.host + "/Api/index" });

		// On a first launch, index is null, and null is what gets stored on the application.
		if (isFirstIn) {
			index = null;
		} else {
			index = new IndexVo();
		}
		if (c != null) {
			// Each cached row is filled into the same index object.
			while (c.moveToNext()) {
				String value = c
						.getString(c
								.getColumnIndex("value"));
				if (value != null) {
					try {
						ShopApi.fillIndexVo(
								new Gson(),
								index, new JSONObject(value));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// The cursor is closed only when the query returned one. The same index is passed to
			// setIndexVo whether or not any rows were read.
			c.close();
		}
		AppApplication.getInstance().setIndexVo(index);
		start_anima.setAnimationListener(new WelcomeAnimationListener(this));
		autoLogin();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	// 登陆获取信息
	private void autoLogin(){
		String account = PreferencesUtils.getString2(getApplicationContext(), "Account");
		String password = PreferencesUtils.getString2(getApplicationContext(), "Password");
		// Auto-login needs both stored values. If either is absent, no login task starts.
		if (account != null && password != null) {
			// The task is obtained with null as its third argument. It is started only when it is
			// not already running, and the callback is attached after execution begins.
			LoginAsyncTask task = LoginAsyncTask.obtain(account, password, null);
			if (task.getStatus() != AsyncTask.Status.RUNNING) {
				task.executeOnExecutor(AppApplication.threadPool);
				task.setListener(new AutoLoginCallback(WelcomeActivity.this));
			}
		}
	}
	
	private void getScreenParams(){
		// 获取屏幕宽和高
		WindowManager manager = getWindowManager();
		Point outSize = new Point();
		manager.getDefaultDisplay().getSize(outSize);
		// Stored in static fields on AppApplication for other screens to read.
		AppApplication.screenWidth = outSize.x;
		AppApplication.screenHeight = outSize.y;
	}

}
