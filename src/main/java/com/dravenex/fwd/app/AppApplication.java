/*
 * Process-wide application object that keeps global state in static fields and sets up libraries
 * at start. onCreate records the instance, starts the image loader and the cache, and restores a
 * saved User from preferences, setting loggedIn when one is found. It then creates the activity
 * list, initialises JPush and registers for network changes. Activities register through
 * addActivity, and finishActivities finishes each one still reachable. Static fields such as
 * activities and instance are set only in onCreate, so they are null until it runs.
 */
package com.dravenex.fwd.app;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dravenex.fwd.bean.IndexVo;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.utils.NetWorkUtil;
import com.dravenex.fwd.utils.NetworkStateReceiver;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.utils.UILoaderUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppApplication extends Application  {
	/**
	 * Cached pool that grows threads as needed; tasks such as FindPassTask run on it through
	 * executeOnExecutor.
	 */
	public static ExecutorService threadPool = Executors.newCachedThreadPool();
	public static boolean debugMode = true;
	public static int screenWidth;
	public static int screenHeight;
	public static String cityName;
	/*** 用户是否登录***/
	public static boolean loggedIn = false;
	public static HashMap cache;
	public static List cachedItems;
	private static List activities;
	private User user;
	private IndexVo indexVo;
	/**
	 * Callback run by AppNetChangeObserver on each network change; null means nobody is notified.
	 */
	NetWorkUtil.netConnectedCallBack netCallback;
	private static AppApplication instance;

	public static AppApplication getInstance() {
		return instance;
	}

	public static void addActivity(Activity activity) {
		// Entries whose activity has been collected stay in the list, and finishActivities skips
		// them.
		activities.add(new WeakReference(activity));
	}

	private void registerNetReceiver( Application application) {
		NetworkStateReceiver.registerNetworkReceiver(application);
		NetworkStateReceiver.addObserver(new AppNetChangeObserver(this));
	}

	/**
	 * Finishes every registered activity still alive; the list holds them weakly, so finished
	 * activities can be collected.
	 */
	public static void finishActivities() {
		Iterator iter = activities.iterator();
		while (iter.hasNext()) {
			Activity acvitity = (Activity) ((WeakReference) iter.next()).get();
			if(acvitity!=null) acvitity.finish();
		}

	}

	private User loadSavedUser() {
		try {
			// Reads a Base64 string under "UserInfoData", decodes it and deserializes a User with
			// Java serialization; a missing value, bad data or a wrong class all end in null
			// because every exception is swallowed.
			String userInfo = PreferencesUtils.getString2(this, "UserInfoData");
			if (userInfo == null) return null;
			final byte[] bytes = Base64.decode(userInfo.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			return (User) new ObjectInputStream(bais).readObject();
		} catch (Exception e) {
		}
		return null;
	}

	public void setIndexVo(IndexVo indexVo) {
		this.indexVo = indexVo;
	}

	public void setNetCallback(NetWorkUtil.netConnectedCallBack netCallback) {
		this.netCallback = netCallback;
	}

	public IndexVo getIndexVo() {
		return indexVo;
	}

	/** Not getUser(): the framework jar has a hidden ContextWrapper.getUser(). */
	public User getCurrentUser() {
		return user;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		UILoaderUtils.initImageLoader(getApplicationContext());
		cache = new HashMap();

		user = loadSavedUser();
		// An empty User takes the place of a missing one, so getCurrentUser returns non-null after
		// onCreate.
		if (user == null) {
			user = new User();
		} else {
			Log.i("-->>", "userInfo!=null");
			AppApplication.loggedIn = true;
			Log.i("-->>", AppApplication.loggedIn + "");
		}

		// Must exist before any activity calls addActivity or finishActivities.
		activities = new ArrayList();
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// Registers the receiver and an AppNetChangeObserver so that network changes reach
		// netCallback.
		registerNetReceiver(this);
		
	}

}
