/*
 * Wraps the HTTP calls the shop client makes to its backend and turns the JSON replies into bean
 * objects. Nearly every public method follows the same path: it checks isNetworkAvailable, builds
 * a form map that usually includes the current user's key from AppApplication, and sends it with
 * httpPostFormCharset or httpGetText to host plus an /Api/ path. It then copies errno and msg and
 * parses the data section with org.json and Gson. Failures come back through the returned object's
 * errno, using the codes set by setNetworkError, setServerError and setNotLoggedIn, rather than as
 * exceptions. Every call blocks the calling thread until the reply has been read.
 */
package com.dravenex.fwd.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.dravenex.fwd.activity.XinYuanDetailActivity;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.AddOrderBean;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.bean.Banner;
import com.dravenex.fwd.bean.CarList;
import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.bean.ChannelItem;
import com.dravenex.fwd.bean.Cheap;
import com.dravenex.fwd.bean.Currency;
import com.dravenex.fwd.bean.Data;
import com.dravenex.fwd.bean.Description_field;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.bean.IndexVo;
import com.dravenex.fwd.bean.MenuVo;
import com.dravenex.fwd.bean.OrderBacl;
import com.dravenex.fwd.bean.OrderDetailBean;
import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.bean.ProDetail;
import com.dravenex.fwd.bean.Special;
import com.dravenex.fwd.bean.Total;
import com.dravenex.fwd.bean.UpLoadProducts;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.bean.WishDetail;
import com.dravenex.fwd.bean.WishVo;
import com.dravenex.fwd.bean.WuliuVo;
import com.dravenex.fwd.bean.YhVo;
import com.dravenex.fwd.callback.StringCallback;
import com.dravenex.fwd.enums.ListKind;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. Beyond its arguments, it reads and writes the current User,
 * AppApplication.cache and XinYuanDetailActivity.wishDetail.
 */
public class ShopApi {
	/**
	 * Base URL that every endpoint path is appended to. It is read once from the fwd.host system
	 * property when the class loads, and falls back to the default shown when the property is
	 * unset.
	 */
	public final static String host = System.getProperty("fwd.host", "http://203.0.113.10");

	/**
	 * Returns true only when some network reports connected and the active network is Wi‑Fi or
	 * mobile. Any other active type, or no active network, gives false. Every public endpoint
	 * method calls this before sending, except addVoucher.
	 */
	public static boolean isNetworkAvailable() {
		boolean network = false;
		ConnectivityManager cm = (ConnectivityManager) AppApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				// Any connected entry sets the flag. The loop does not stop early, but the result
				// is the same.
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnected()) {
						network = true;
					}
				}
			}
		}
		ConnectivityManager connectivity = (ConnectivityManager) AppApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Wi‑Fi case: the active network must be Wi‑Fi and the earlier scan must have found a
			// connected network.
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI
					&& network) {
				return true;
			}
		}
		ConnectivityManager cm1 = (ConnectivityManager) AppApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm1 != null) {
			NetworkInfo activeNetInfo = cm1.getActiveNetworkInfo();
			// Mobile data case, with the same rule as the Wi‑Fi case.
			if (activeNetInfo != null
					&& activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE
					&& network) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Posts params as a URL-encoded UTF-8 form to the full URL in path and parses the reply as one
	 * JSON object. Returns null when the status is not 200, the body is missing, the body is not a
	 * JSON object, or any step throws; callers treat null as a server error. A null or empty map
	 * sends an empty form. Each call creates a new DefaultHttpClient.
	 */
	public static JSONObject httpPostForm(String path,
			Map<String, String> params) {
		List<NameValuePair> paramPairs = new ArrayList<NameValuePair>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				paramPairs.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}
		UrlEncodedFormEntity entity;
		try {
			entity = new UrlEncodedFormEntity(paramPairs, "UTF-8");
			HttpPost httpPost = new HttpPost(path);
			httpPost.setEntity(entity);
			System.out.println(entity.toString());
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					try {
						// Reads the body line by line as UTF-8 with an 8 KB buffer. Each line gets
						// a newline appended again, which JSONObject treats as whitespace.
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(httpEntity.getContent(),
										"UTF-8"), 8192);
						String line = null;
						StringBuilder sb = new StringBuilder();
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						// A body that is a JSON array or plain text makes this throw. The
						// exception is caught below and the method returns null.
						return new JSONObject(sb.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Delegates to httpPostForm, which encodes the form and reads the reply as UTF-8. Most
	 * endpoint methods call this; searchProducts and getWishProducts call httpPostForm directly.
	 */
	public static JSONObject httpPostFormCharset(String path,
			Map<String, String> params, String charset) {
		return httpPostForm(path, params);
	}

	/**
	 * Performs a GET on path and returns the whole body as a string, or null on a non-200 status
	 * or any exception. The connect timeout is 15 s and the read timeout 10 s. The finally block
	 * closes the stream even when reading fails.
	 */
	public static String httpGetText(String path) {
		URL url;
		InputStream is = null;
		try {
			url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				String ret = "";
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Copies the body in 1024-byte chunks, so a response of any length is kept whole.
				byte[] data = new byte[1024];
				int len = 0;
				while ((len = is.read(data)) != -1) {
					baos.write(data, 0, len);
				}
				// Decodes with the platform default charset, whereas httpPostForm names UTF-8
				// explicitly.
				ret = new String(baos.toByteArray());
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Posts the registration fields to /Api/validate and maps the whole reply onto a Back with
	 * Gson, so errno and msg come straight from the server. A missing network gives code 9999 and
	 * a failed request gives 9996.
	 */
	public static Back checkRegistration(String mobile, String pass, String type, String ver_code) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("mobile", mobile);
		data.put("pass", pass);
		data.put("type", type);
		data.put("ver_code", ver_code);
		String url = host + "/Api/validate";
		JSONObject backJson = httpPostFormCharset(url, data, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		// Replaces the placeholder Back. Fields absent from the JSON keep Back's defaults.
		back = gson.fromJson(backJson.toString(), Back.class);
		return back;
	}
	
	/**
	 * Sends the same request as checkRegistration, but the caller supplies the form map, so all of
	 * its keys are sent as they are.
	 */
	public static Back checkRegistrationMap(HashMap<String, String> data) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		String url = host + "/Api/validate";
		JSONObject backJson = httpPostFormCharset(url, data, "UTF-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(backJson.toString(), Back.class);
		return back;
	}
	
	/**
	 * Requests a verification code for mobile. This endpoint replies with status and info rather
	 * than errno and msg, so those two values are copied into the Back's errno and msg by hand.
	 */
	public static Back sendVerifyCode(String mobile, String type) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("mobile", mobile);
		data.put("type", type);
		String url = host + "/Api/send_vcode";
		JSONObject backJson = httpPostFormCharset(url, data, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		// optString yields an empty string when a key is missing, so errno is never null here.
		back.setErrno(backJson.optString("status"));
		back.setMsg(backJson.optString("info"));
		return back;
	}
	
	/**
	 * Loads the current user's cart: the items, the shipping address and the totals, all read from
	 * the data object. With no network, errno is 9999; when the request fails, errno is 9997 with
	 * the no-more-items message. If parsing fails part way, whatever was set before that point is
	 * kept; for example, the items may be filled while the address and total stay unset.
	 */
	public static CarList getCartList() {
		CarList carList = new CarList();
		if (!isNetworkAvailable()) {
			carList.setErrno("9999");
			carList.setMsg("请检查您的网络连接");
			return carList;
		}
		// The key comes from the shared current User, so getCurrentUser must return a user here.
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		Map<String, String> data = new HashMap<String, String>();
		data.put("key", key);
		String url = host + "/Api/cart_list";
		JSONObject backJson = httpPostFormCharset(url, data, "utf-8");
		if (backJson == null) {
			carList.setErrno("9997");
			carList.setMsg("已经没有更多商品");
			return carList;
		}
		try {
			carList.setErrno(backJson.getString("errno"));
			carList.setMsg(backJson.getString("msg"));
			// data, cart, user_address and total are each required. getJSONObject and getJSONArray
			// throw when one is absent, and parsing stops at that point.
			JSONObject carListJson = backJson.getJSONObject("data");
			Gson gson = new Gson();
			JSONArray cartJsons = carListJson.getJSONArray("cart");
			List<Cart> carts = new ArrayList<Cart>();
			for (int i = 0; i < cartJsons.length(); i++) {
				Cart cart = gson.fromJson(cartJsons.getJSONObject(i)
						.toString(), Cart.class);
				carts.add(cart);
			}
			carList.setCart(carts);
			JSONObject userAdressJson = carListJson
					.getJSONObject("user_address");
			CarList.User_address user_address = gson.fromJson(
					userAdressJson.toString(),
					CarList.User_address.class);
			carList.setUser_address(user_address);
			JSONObject totalJson = carListJson.getJSONObject("total");
			Total total = gson.fromJson(totalJson.toString(),
					Total.class);
			carList.setTotal(total);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return carList;
	}

	/**
	 * Logs in, sending the email argument as mobile together with pass. On success it copies the
	 * profile from data into the shared current User, also storing the password and email
	 * arguments. It then serializes that User with Java serialization, Base64-encodes it and
	 * passes the string to back.onString. Finally it fetches the address and voucher lists, which
	 * read the key stored just before.
	 */
	public static Back login(String email, String pass, StringCallback back) {
		Back loginBack = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(loginBack);
			return loginBack;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", email);
		params.put("pass", pass);
		String path = ShopApi.host + "/Api/login";
		JSONObject json = ShopApi.httpPostFormCharset(path, params,
				"utf-8");
		if (json == null) {
			setServerError(loginBack);
			return loginBack;
		}
		Gson gson = new Gson();
		loginBack = gson.fromJson(json.toString(), Back.class);
		// Only a trimmed errno of exactly 0 counts as success. For any other value, the profile
		// update and the follow-up requests are skipped.
		if (loginBack.errno.trim().equals("0")) {
			// 保存登陆信息
			User user = AppApplication.getInstance().getCurrentUser();
			ObjectOutputStream objectOutputStream = null;
			ByteArrayOutputStream baos = null;
			try {
				JSONObject data = json.getJSONObject("data");
				user.setImageurl(data.optString("head_url"));
				user.setEmailaddress(data.optString("email"));
				user.setPhone(data.optString("phone"));
				user.setQqnumber(data.optString("QQ"));
				user.setSex(data.optString("gender"));
				user.setUsername(data.optString("username"));
				user.setKey(data.optString("key"));
				user.setUserid(data.optString("userid"));
				user.setUploadid(data.optString("uploaded_ID"));
				// optInt gives 0 when isThird is missing or not numeric.
				user.setIsThird(data.optInt("isThird"));
				user.setZheng_url(data.optString("zheng_url"));
				user.setFan_url(data.optString("fan_url"));
				user.setPass(pass);
				user.setEmail(email);
				baos = new ByteArrayOutputStream();
				// writeObject needs User to be Serializable. If it throws, the exception is caught
				// and onString is not called, but the User fields set above stay changed.
				objectOutputStream = new ObjectOutputStream(baos);
				objectOutputStream.writeObject(user);
				objectOutputStream.flush();
				// Base64.DEFAULT inserts line breaks into long output, so the string may contain
				// newlines.
				String str = Base64.encodeToString(baos.toByteArray(),
						Base64.DEFAULT);
				back.onString(str);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the object stream before the byte stream it wraps.
				try {
					if (objectOutputStream != null) {
						objectOutputStream.close();
					}
					if (baos != null) {
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// These calls sit outside the try block, so they run even when the profile parse
			// failed. Each makes its own blocking request, and a null result from either is stored
			// as is.
			AppApplication.getInstance().getCurrentUser().setAddressList(getAddressList());
			AppApplication.getInstance().getCurrentUser().setYouhuiquanList(getVoucherList());
		}
		return loginBack;

	}

	/**
	 * Adds one product to the cart. color and size are left out of the form when null, and the
	 * quantity is sent as decimal text; for example, 3 becomes 3.
	 */
	public static Back addToCart(String product_id, int quantity,
			String color, String size) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("key", key);
		data.put("product_id", product_id);
		if (color != null) {
			data.put("color", color);
		}
		data.put("number", quantity + "");
		if (size != null) {
			data.put("size", size);
		}
		String url = ShopApi.host + "/Api/add_cart";
		JSONObject json = ShopApi.httpPostFormCharset(url, data, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		try {
			back.setErrno(json.getString("errno"));
			back.setMsg(json.getString("msg"));
			// On errno 0, the server's msg is replaced with a fixed success message. Any other
			// errno keeps the server's text.
			if (back.getErrno().equals("0")) {
				back.setMsg("商品已成功加入购物车");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Logs in with a third-party token. The flow matches login, except that the password and email
	 * are not written into the User and the two streams are closed in the opposite order.
	 */
	public static Back loginThird(String token, String gender,
			String username, String login_type, StringCallback back) {
		Back loginBack = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(loginBack);
			return loginBack;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("login_type", login_type);
		params.put("username", username);
		params.put("gender", gender);
		String path = host + "/Api/loginThird";
		JSONObject json = httpPostFormCharset(path, params, "utf-8");
		if (json == null) {
			setServerError(loginBack);
			return loginBack;
		}
		Gson gson = new Gson();
		loginBack = gson.fromJson(json.toString(), Back.class);
		if (loginBack.errno.trim().equals("0")) {
			// 保存登陆信息
			User user = AppApplication.getInstance().getCurrentUser();
			ObjectOutputStream objectOutputStream = null;
			ByteArrayOutputStream baos = null;
			try {
				JSONObject data = json.getJSONObject("data");
				user.setImageurl(data.optString("head_url"));
				user.setEmailaddress(data.optString("email"));
				user.setPhone(data.optString("phone"));
				user.setQqnumber(data.optString("QQ"));
				user.setSex(data.optString("gender"));
				user.setUsername(data.optString("username"));
				user.setKey(data.optString("key"));
				user.setUserid(data.optString("userid"));
				user.setUploadid(data.optString("uploaded_ID"));
				user.setIsThird(data.optInt("isThird"));
				user.setZheng_url(data.optString("zheng_url"));
				user.setFan_url(data.optString("fan_url"));
				baos = new ByteArrayOutputStream();
				objectOutputStream = new ObjectOutputStream(baos);
				objectOutputStream.writeObject(user);
				objectOutputStream.flush();
				String str = Base64.encodeToString(baos.toByteArray(),
						Base64.DEFAULT);
				back.onString(str);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
					if (objectOutputStream != null) {
						objectOutputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			AppApplication.getInstance().getCurrentUser().setAddressList(getAddressList());
			AppApplication.getInstance().getCurrentUser().setYouhuiquanList(getVoucherList());
		}
		return loginBack;
	}

	/**
	 * Fetches one wish by id. The parsed detail is stored in the static field
	 * XinYuanDetailActivity.wishDetail and is not returned. If the data object is missing, that
	 * field is left untouched while errno and msg are still set.
	 */
	public static Back loadWishDetail(String wish_id, WishDetail wd) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("wish_id", wish_id);
		String path = host + "/Api/wish_detailed";
		JSONObject json = httpPostFormCharset(path, param, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(json.optString("errno"));
		back.setMsg(json.optString("msg"));
		try {
			JSONObject jsonData = json.getJSONObject("data");
			Gson gson = new Gson();
			XinYuanDetailActivity.wishDetail = gson.fromJson(jsonData.toString(),
					WishDetail.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Sends profile edits together with the current key. On errno 0, the returned head_url becomes
	 * the User's image URL. optString returns an empty string rather than null when head_url is
	 * absent, and in that case the image URL is set to empty.
	 */
	public static Back editUser(String sex, String QQ, String emailaddress,
			String username, String phone, String head) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		param.put("gender", sex);
		param.put("QQ", QQ);
		param.put("email", emailaddress);
		param.put("username", username);
		param.put("phone", phone);
		param.put("head", head);
		String path = host + "/Api/edit_user";
		JSONObject json = httpPostFormCharset(path, param, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(json.optString("errno"));
		back.setMsg(json.optString("msg"));
		if (json.optString("errno").equals("0")) {
			String head_url = json.optString("head_url");
			if (head_url != null) {
				AppApplication.getInstance().getCurrentUser().setImageurl(head_url);
			}
		}
		return back;
	}

	/**
	 * Searches products by tag and appends each data entry to list as a Discount, without clearing
	 * the list first. errno 0 is set locally, and only after all entries parse. If data is
	 * missing, the Back keeps its default errno and msg. The server's own errno is not read.
	 */
	public static Back searchProducts(String tag, List list) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("tag", tag);
		String path = host + "/Api/search_list";
		JSONObject json = httpPostForm(path, param);
		if (json == null) {
			setServerError(back);
			return back;
		}
		try {
			JSONArray jsonList = json.getJSONArray("data");
			Gson gson = new Gson();
			for (int i = 0; i < jsonList.length(); i++) {
				Discount d = gson.fromJson(jsonList.getJSONObject(i)
						.toString(), Discount.class);
				list.add(d);
			}
			back.setErrno("0");
			back.setMsg("成功查询数据");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Fetches the channel menu with a GET. Returns null on no network, no response, unparsable
	 * text or a missing effective_list array. Otherwise it returns a MenuVo whose list holds every
	 * entry that parsed, skipping any entry that is not a JSON object.
	 */
	public static MenuVo getMenu() {
		MenuVo menu = null;
		if (!isNetworkAvailable()) {
			return null;
		}
		String url = host + "/Api/menu_list";
		String menuStr = httpGetText(url);
		if (menuStr == null) {
			return null;
		}
		JSONObject menuJson = null;
		try {
			menuJson = new JSONObject(menuStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (menuJson == null) {
			return null;
		}
		JSONArray effectiveListJson = menuJson.optJSONArray("effective_list");
		if (effectiveListJson == null) {
			return null;
		}
		Gson gson = new Gson();
		List<ChannelItem> chs = new ArrayList<ChannelItem>();
		for (int i = 0; i < effectiveListJson.length(); i++) {
			try {
				ChannelItem ci = gson.fromJson(effectiveListJson.getJSONObject(
						i).toString(), ChannelItem.class);
				chs.add(ci);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		menu = new MenuVo();
		menu.setEffective_list(chs);
		return menu;
	}

	/**
	 * Adds a wish with a title, content and url. Returns false when the user key is null, there is
	 * no network, the request fails or errno is not 0. The key is checked before the network.
	 */
	public static boolean addWish(String url, String name, String note) {
		boolean result = false;
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		// A null key stops here, before any request is sent.
		if (key == null) {
			return result;
		}
		if (!isNetworkAvailable()) {
			return result;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("title", name);
		params.put("content", note);
		params.put("url", url);
		String requestPath = host + "/Api/wish_add";
		JSONObject json = httpPostFormCharset(requestPath, params, "utf-8");
		if (json == null) {
			return result;
		}
		try {
			if (json.getString("errno").equals("0"))
				result = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches the orders with the given status into list. Each order's scalar fields are copied by
	 * name, and its products array is parsed with Gson.
	 */
	public static Back getOrderList(int status, LinkedList list) {
		Back back = new Back();
		// The list is cleared before the network check, so a network or server failure leaves it
		// empty. A parse failure part way keeps the orders added before it.
		list.clear();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("status", status + "");
		String url = host + "/Api/order_list";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		try {
			back.setErrno(json.optString("errno"));
			back.setMsg(json.optString("msg"));
			JSONArray orders = json.getJSONArray("data");
			for (int i = 0; i < orders.length(); i++) {
				OrderVo order = new OrderVo();
				JSONObject orderJson = orders.getJSONObject(i);
				Gson gson = new Gson();
				order.setOrder_title(orderJson.optString("order_title"));
				// order_number falls back to 1 when the field is missing.
				order.setOrder_number(orderJson.optString("order_number", "1"));
				order.setOrder_id(orderJson.optString("order_id"));
				order.setOrder_date(orderJson.optString("order_date"));
				order.setStatus(orderJson.optString("status"));
				order.setOrder_payment(orderJson.optString("order_payment"));
				order.setTariff_payment(orderJson.optString("tariff_payment"));
				order.setOrder_mode(orderJson.optString("order_mode"));
				// products is required. An order without it throws and ends the loop, so that
				// order and every order after it are dropped.
				JSONArray products = orderJson.getJSONArray("products");
				List<OrderVo.products> productsJava = new ArrayList<OrderVo.products>();
				for (int j = 0; j < products.length(); j++) {
					OrderVo.products cart = gson.fromJson(
							products.getJSONObject(j).toString(),
							OrderVo.products.class);
					productsJava.add(cart);
				}
				order.setProducts(productsJava);
				list.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Appends the user's favourites, parsed as Discount, to list without clearing it. errno and
	 * msg are taken from the reply.
	 */
	public static Back getFavoriteList(ArrayList list) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		String url = host + "/Api/favorite_list";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		try {
			back.setErrno(json.optString("errno"));
			back.setMsg(json.optString("msg"));
			JSONArray dataJson = json.getJSONArray("data");
			Gson gson = new Gson();
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject obj = dataJson.getJSONObject(i);
				list.add(gson.fromJson(obj.toString(), Discount.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Fetches the wishes with the given status into list. Unlike getOrderList, the list is cleared
	 * only after the network check, so with no network the previous wishes stay.
	 */
	public static Back getWishList(int status, ArrayList list) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		if (list.size() != 0) {
			list.clear();
		}
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("status", status + "");

		String url = host + "/Api/wish_list";
		JSONObject requestJson = httpPostFormCharset(url, params, "utf-8");
		if (requestJson == null) {
			setServerError(back);
			return back;
		}
		try {
			// getString throws when errno or msg is missing. The catch below then leaves the Back
			// with whatever had already been set.
			back.setErrno(requestJson.getString("errno"));
			back.setMsg(requestJson.getString("msg"));
			JSONArray dataJson = requestJson.getJSONArray("data");
			for (int i = 0; i < dataJson.length(); i++) {
				WishVo wishVo = new WishVo();
				Gson gson = new Gson();
				JSONObject wishJson = dataJson.getJSONObject(i);
				wishVo = gson.fromJson(wishJson.toString(), WishVo.class);
				list.add(wishVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Creates an address from newAddress, including its status field, which editAddress does not
	 * send. The whole reply is mapped onto a Back with Gson.
	 */
	public static Back addAddress(AddressVO newAddress) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		User user = AppApplication.getInstance().getCurrentUser();
		String key = user.getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("province_name", newAddress.getProvince_name());
		params.put("city_name", newAddress.getCity_name());
		params.put("area_name", newAddress.getArea_name());
		params.put("address", newAddress.getAddress());
		params.put("zipcode", newAddress.getZipcode());
		params.put("name", newAddress.getName());
		params.put("tel", newAddress.getTel());
		params.put("card", newAddress.getCard());
		params.put("status", newAddress.getStatus());
		String url = host + "/Api/address_add";
		JSONObject requestJson = httpPostFormCharset(url, params, "utf-8");
		if (requestJson == null) {
			setServerError(back);
			return back;
		}
		if (requestJson != null) {
			Gson gson = new Gson();
			back = gson.fromJson(requestJson.toString(), Back.class);
		}
		return back;
	}

	/**
	 * Deletes one cart entry. The key is read before the network check, so getCurrentUser must
	 * return a user even when the device is offline.
	 */
	public static Back deleteCart(String cartId) {
		Back back = new Back();
		Map<String, String> params = new HashMap<String, String>();
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		params.put("key", key);
		params.put("cart_id", cartId);
		String url = host + "/Api/del_cart";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(backJson.toString(), Back.class);
		return back;
	}

	/**
	 * Moves the given cart ids to the recall list. The ids are sent as one JSON array string in
	 * cart_id; for example, ids 12 and 15 become the text ["12","15"].
	 */
	public static Back addCartRecall(List<String> cartIds) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		params.put("cart_id", new Gson().toJson(cartIds));
		String url = host + "/Api/cart_recall_add";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(backJson.optString("errno"));
		back.setMsg(backJson.optString("msg"));
		return back;
	}

	/**
	 * Removes one cart id from the recall list. Only errno and msg are returned.
	 */
	public static Back deleteCartRecall(String cartId) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		params.put("cart_id", cartId);
		String url = host + "/Api/cart_recall_del";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(backJson.optString("errno"));
		back.setMsg(backJson.optString("msg"));
		return back;
	}

	/**
	 * Appends the recalled cart entries from data.cart to list. Each entry has selected forced to
	 * false, whatever the reply says.
	 */
	public static Back getCartRecall(List<Cart> list) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		String url = host + "/Api/cart_recall_list";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(backJson.optString("errno"));
		back.setMsg(backJson.optString("msg"));
		try {
			JSONObject dataJson = backJson.getJSONObject("data");
			JSONArray cartsJson = dataJson.getJSONArray("cart");
			Gson gson = new Gson();
			for (int i = 0; i < cartsJson.length(); i++) {
				Cart cart = gson.fromJson(cartsJson.getJSONObject(i).toString(), Cart.class);
				cart.setSelected(false);
				list.add(cart);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Submits an order. The key is set on addOrderBean, the whole bean is serialized to JSON, and
	 * it is sent as json_str together with os=android. Returns null on no network, no reply or
	 * errno 1. If data cannot be parsed, an empty OrderBacl is returned instead of null.
	 */
	public static OrderBacl addOrder(AddOrderBean addOrderBean) {
		if (!isNetworkAvailable()) {
			return null;
		}
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		Gson requestGson = new Gson();
		// This changes the caller's bean, so the key becomes part of the serialized JSON.
		addOrderBean.setKey(key);
		String json_str = requestGson.toJson(addOrderBean);
		Map<String, String> params = new HashMap<String, String>();
		params.put("json_str", json_str);
		params.put("os", "android");
		String url = host + "/Api/add_order";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		Gson gson = new Gson();
		// Only errno 1 counts as a refusal. A missing errno reads as an empty string, and parsing
		// goes on.
		if (backJson == null || backJson.optString("errno").equals("1")) {
			return null;
		}
		OrderBacl orderBacl = new OrderBacl();
		try {
			OrderBacl result = gson.fromJson(backJson.getJSONObject("data").toString(), OrderBacl.class);
			// Only the order number, price and title are copied from the parsed result.
			orderBacl.setOrder_number(result.getOrder_number());
			orderBacl.setPrice(result.getPrice());
			orderBacl.setOrder_title(result.getOrder_title());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderBacl;
	}

	/**
	 * Sends several cart entries in one request. The key and the carts are wrapped in
	 * UpLoadProducts, which is serialized whole into json_str.
	 */
	public static Back batchAddCart(List carts) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		UpLoadProducts products = new UpLoadProducts();
		products.setKey(AppApplication.getInstance().getCurrentUser().getKey());
		products.setCarts(carts);
		Gson gson = new Gson();
		String body = gson.toJson(products);
		Map<String, String> params = new HashMap<String, String>();
		params.put("json_str", body);
		String url = host + "/Api/batch_add_cart";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(backJson.optString("errno"));
		back.setMsg(backJson.optString("msg"));
		return back;
	}

	/**
	 * Loads one product with a GET whose query carries product_id and, when the key is not null,
	 * the key as well. For example, id 42 and key abc give host +
	 * /Api/product_view?product_id=42&key=abc. No network gives 9999, and a missing or unparsable
	 * reply gives 9996.
	 */
	public static ProDetail getProductDetail(Context context, String product_id) {
		ProDetail proDetail = new ProDetail();
		if (!isNetworkAvailable()) {
			proDetail.setErrno("9999");
			proDetail.setMsg("请检查您的网络连接");
			return proDetail;
		}
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		String url = host + "/Api/product_view?product_id=" + product_id;
		if (key != null) {
			url += "&key=" + key;
		}
		JSONObject jsonObject = null;
		try {
			String jsonStr = httpGetText(url);
			if (jsonStr != null) {
				jsonObject = new JSONObject(jsonStr);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (jsonObject != null) {
			try {
				// If data is missing, fillProductDetail throws after setting errno and msg, so the
				// result carries the server's codes but no data.
				fillProductDetail(proDetail, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			proDetail.setErrno("9996");
			proDetail.setMsg("数据请求失败");
		}
		return proDetail;
	}

	/**
	 * Copies the reply into proDetail: errno and msg first, then data's scalar fields by name,
	 * then four lists. Each list has its own try, so a missing or malformed array skips only that
	 * list while the other lists and the scalar fields are still set. Only a missing data object
	 * propagates to the caller, and in that case setData is never called.
	 */
	private static void fillProductDetail(ProDetail proDetail,
			JSONObject jsonObject) throws JSONException {
		Gson gson = new Gson();
		proDetail.setErrno(jsonObject.optString("errno"));
		proDetail.setMsg(jsonObject.optString("msg"));
		JSONObject dataJson = jsonObject.getJSONObject("data");
		Data data = new Data();
		data.setProduct_id(dataJson.optString("product_id"));
		data.setTitle(dataJson.optString("title"));
		data.setPrice(dataJson.optString("price"));
		data.setList_price(dataJson.optString("list_price"));
		data.setDs_price(dataJson.optString("ds_price"));
		// optDouble gives NaN when stars is missing, and optInt below gives 0 for favorite and
		// sale.
		data.setStars(dataJson.optDouble("stars"));
		data.setColor(dataJson.optString("color"));
		data.setSize(dataJson.optString("size"));
		data.setSupply_pic(dataJson.optString("supply_pic"));
		data.setPic_url(dataJson.optString("pic_url"));
		data.setUrl(dataJson.optString("url"));
		data.setFreight_total(dataJson.optString("freight_total"));
		data.setWeight(dataJson.optString("weight"));
		data.setFreight(dataJson.optString("freight"));
		data.setFavorite(dataJson.optInt("favorite"));
		data.setYou_save(dataJson.optString("you_save"));
		data.setStock(dataJson.optString("stock"));
		data.setLimit(dataJson.optString("limit"));
		data.setSale(dataJson.optInt("sale"));
		data.setSend_country(dataJson.optString("send_country"));
		data.setDs_fr_price(dataJson.optString("ds_fr_price"));

		try {
			// This block catches only JSONException. The three list blocks after it catch any
			// Exception, including Gson parse errors.
			List<Description_field> dfs = new ArrayList<Description_field>();
			JSONArray dfsJsons = dataJson.getJSONArray("description_field");
			for (int i = 0; i < dfsJsons.length(); i++) {
				JSONObject fieldJson = dfsJsons.getJSONObject(i);
				Description_field field = gson.fromJson(fieldJson.toString(),
						Description_field.class);
				dfs.add(field);
			}
			data.setDescription_field(dfs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			List<Data.Dis> dis = new ArrayList<Data.Dis>();
			JSONArray dpJsons = dataJson.getJSONArray("description_pic");
			for (int i = 0; i < dpJsons.length(); i++) {
				JSONObject dpjs = dpJsons.getJSONObject(i);
				Data.Dis pic = gson.fromJson(dpjs.toString(), Data.Dis.class);
				dis.add(pic);
			}
			data.setDescription_pic(dis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			List<Currency> currencys = new ArrayList<Currency>();
			JSONArray cJsons = dataJson.getJSONArray("currency");
			for (int i = 0; i < cJsons.length(); i++) {
				JSONObject cjs = cJsons.getJSONObject(i);
				Currency currency = gson.fromJson(cjs.toString(),
						Currency.class);
				currencys.add(currency);
			}
			data.setCurrency(currencys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			List<Data.Relevant> rlds = new ArrayList<Data.Relevant>();
			JSONArray rlJsons = dataJson.getJSONArray("relevant_list");
			for (int i = 0; i < rlJsons.length(); i++) {
				JSONObject rjo = rlJsons.getJSONObject(i);
				Data.Relevant rld = new Gson().fromJson(rjo.toString(),
						Data.Relevant.class);
				rlds.add(rld);
			}
			data.setRelevant_list(rlds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called last, so the Data object is attached only after every list section has been
		// tried.
		proDetail.setData(data);
	}

	/**
	 * Posts product_id and the key to /Api/favorite and maps the whole reply onto a Back.
	 */
	public static Back favorite(String product_id) {
		Back back = new Back();
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("product_id", product_id);
		String url = host + "/Api/favorite";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(json.toString(), Back.class);
		return back;
	}

	/**
	 * Loads one page of products in a class with a GET and returns them as Discount objects.
	 * Returns null on no network, no response or any JSON error, and an empty list when data is an
	 * empty array. For example, classid 7 and page 1 request host +
	 * /Api/product_list?classid=7&page=1, and that full URL is the cache key.
	 */
	public static ArrayList getProductList(String classid, int page) {
		String url = host + "/Api/product_list?classid="
				+ classid + "&page=" + page;
		ArrayList list = new ArrayList();
		Gson gson = new Gson();
		JSONArray dataJson = null;
		if (!isNetworkAvailable()) {
			return null;
		}
		String jsonStr = ShopApi.httpGetText(url);
		if (jsonStr == null) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			dataJson = jsonObject.getJSONArray("data");
			String dataStr = dataJson.toString();
			// only the first page is cached
			if (page == 1) {
				// The raw array is cached before the items are parsed, so the cache entry stays
				// even if a later item fails to parse.
				AppApplication.cache.put(url, dataStr);
			}
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject showObject = dataJson.getJSONObject(i);
				list.add(gson.fromJson(showObject.toString(), Discount.class));
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Appends the products of special id to list, taken from a GET reply. errno and msg are
	 * trimmed, and items are parsed only when errno is 0. A JSON error is caught without output
	 * and keeps whatever was already set.
	 */
	public static Back getSpecialProducts(ArrayList list, String id) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		JSONObject json = null;
		try {
			String responseText = httpGetText(host + "/Api/special_product_list?id="
					+ id);
			// Skips parsing for empty or null text. json then stays null and the Back keeps its
			// defaults.
			if (!StringUtils.isEmpty(responseText)) {
				json = new JSONObject(responseText);
			}
			if (json != null) {
				back.setErrno(json.getString("errno").trim());
				back.setMsg(json.getString("msg").trim());
				if (back.getErrno().equals("0")) {
					JSONArray gifts = json.getJSONArray("data");
					Gson gson = new Gson();
					for (int i = 0; i < gifts.length(); i++) {
						JSONObject object = gifts.getJSONObject(i);
						Discount gift = gson.fromJson(object.toString(), Discount.class);
						list.add(gift);
					}
				}
			}
		} catch (JSONException e) {
		}
		return back;
	}

	/**
	 * Loads the home page data with a GET. On success, the whole reply is cached under host +
	 * /Api/index before fillIndexVo fills indexVo. No network gives 9999 and no reply gives 9997.
	 * A JSON error leaves indexVo partly filled or unfilled.
	 */
	public static IndexVo getIndex() {
		String url = host + "/Api/index";
		JSONObject jsonObject = null;
		IndexVo indexVo = new IndexVo();
		Gson gson = new Gson();
		if (!isNetworkAvailable()) {
			indexVo.setErrno("9999");
			indexVo.setMsg("请检查您的网络连接");
			return indexVo;
		}
		try {
			String jsonStr = httpGetText(url);
			if (jsonStr != null) {
				jsonObject = new JSONObject(jsonStr);
				String str = jsonObject.toString();
				AppApplication.cache.put(ShopApi.host
						+ "/Api/index", str);
				fillIndexVo(gson, indexVo, jsonObject);
			} else {
				indexVo
				.setErrno("9997");
				indexVo.setMsg("已经没有更多商品");
				return indexVo;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return indexVo;
	}

	/**
	 * Fills indexVo from a home page object. A missing array yields an empty list for that
	 * section, except special2, which is set only when present and otherwise keeps its earlier
	 * value. A section entry that is not a JSON object throws JSONException to the caller, leaving
	 * the later sections unset.
	 */
	public static void fillIndexVo(Gson gson, IndexVo indexVo,
			JSONObject jsonObject) throws JSONException {
		indexVo.setErrno(jsonObject.optString("errno"));
		indexVo.setMsg(jsonObject.optString("msg"));
		indexVo.setName_first(jsonObject.optString("list1_title"));
		indexVo.setName_second(jsonObject.optString("list2_title"));
		List<Banner> banners = new ArrayList<Banner>();
		JSONArray bannerStr = jsonObject.optJSONArray("banner");
		for (int i = 0; bannerStr != null && i < bannerStr.length(); i++) {
			Banner banner = gson.fromJson(bannerStr.getJSONObject(i).toString(), Banner.class);
			banners.add(banner);
		}
		indexVo.setBanner(banners);
		List<Special> specials = new ArrayList<Special>();
		JSONArray specialStr = jsonObject.optJSONArray("special");
		for (int i = 0; specialStr != null && i < specialStr.length(); i++) {
			Special special = gson.fromJson(specialStr.getJSONObject(i).toString(), Special.class);
			specials.add(special);
		}
		indexVo.setSpecial(specials);
		List<Special> special2 = new ArrayList<Special>();
		JSONArray special2Str = jsonObject.optJSONArray("special2");
		// Unlike the other sections, special2 is assigned only inside this check.
		if (special2Str != null) {
			for (int i = 0; i < special2Str.length(); i++) {
				Special special = gson.fromJson(
						special2Str.getJSONObject(i).toString(), Special.class);
				special2.add(special);
			}
			indexVo.setSpecial2(special2);
		}
		List<Cheap> cheaps = new ArrayList<Cheap>();
		JSONArray cheapStr = jsonObject.optJSONArray("cheap");
		for (int i = 0; cheapStr != null && i < cheapStr.length(); i++) {
			Cheap cheap = gson.fromJson(cheapStr.getJSONObject(i).toString(), Cheap.class);
			cheaps.add(cheap);
		}
		indexVo.setCheap(cheaps);
		List<Discount> discounts = new ArrayList<Discount>();
		JSONArray discountStr = jsonObject.optJSONArray("discount");
		for (int i = 0; discountStr != null && i < discountStr.length(); i++) {
			Discount discount = gson.fromJson(discountStr.getJSONObject(i).toString(), Discount.class);
			discounts.add(discount);
		}
		indexVo.setDiscount(discounts);
		List<Discount> end_list = new ArrayList<Discount>();
		JSONArray end_listStr = jsonObject.optJSONArray("end_list");
		for (int i = 0; end_listStr != null && i < end_listStr.length(); i++) {
			Discount discount = gson.fromJson(end_listStr.getJSONObject(i).toString(), Discount.class);
			end_list.add(discount);
		}
		indexVo.setEnd_list(end_list);
	}

	/**
	 * Deletes an address by id. The reply is mapped onto a Back, or errno 9996 is set when there
	 * is no reply.
	 */
	public static Back deleteAddress(String id) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("id", id);
		String url = host + "/Api/address_del";
		JSONObject requestJson = httpPostFormCharset(url, params, "utf-8");
		if (requestJson != null) {
			Gson gson = new Gson();
			back = gson.fromJson(requestJson.toString(), Back.class);
		} else {
			setServerError(back);
		}
		return back;
	}

	/**
	 * Fetches the user's addresses. Returns null on no network or no reply, and an empty list when
	 * data is missing or empty. On success, it also stores the list on the current User, which
	 * login then assigns again. A parse error partway through returns the items read so far, and
	 * in that case the User's list is not updated.
	 */
	public static LinkedList getAddressList() {
		if (!isNetworkAvailable()) {
			return null;
		}
		LinkedList list = new LinkedList();
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		String url = host + "/Api/address_list";
		JSONObject requestJson = httpPostFormCharset(url, params, "utf-8");
		if (requestJson == null) {
			return null;
		}
		try {
			JSONArray arrayJson = requestJson.getJSONArray("data");
			if (arrayJson == null || arrayJson.length() == 0) {
				return list;
			}
			AddressVO normal;
			Gson gson = new Gson();
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject itemJson = arrayJson.getJSONObject(i);
				normal = gson.fromJson(itemJson.toString(),
						AddressVO.class);
				list.add(normal);
			}
			// The list is stored on the current User here as well as returned.
			AppApplication.getInstance().getCurrentUser().setAddressList(list);
			return list;
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Changes a cart entry's quantity. The key is checked before the network, so a logged-out user
	 * gets 9998 even when offline. On errno 0, the reply's message is replaced with a fixed
	 * success text.
	 */
	public static Back editCartNumber(String cart_id, String number) {
		Back back = new Back();
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		if (key == null) {
			back.setErrno("9998");
			back.setMsg("未登录，请返回登陆");
			return back;
		}
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("key", key);
		data.put("cart_id", cart_id);
		data.put("number", number + "");
		String url = host + "/Api/edit_cart";
		JSONObject backJson = httpPostFormCharset(url, data, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(backJson.toString(), Back.class);
		if (back.getErrno().equals("0")) {
			back.setMsg("成功修改");
		}
		return back;
	}

	/**
	 * Loads the tracking steps for an order into list, which is cleared first, so network and
	 * server failures leave it empty. Each step keeps only date, description and time. No key is
	 * sent with this request.
	 */
	public static Back getLogisticsList(String orderNumber, List list) {
		Back back = new Back();
		list.clear();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_number", orderNumber);
		String url = host + "/Api/logistics_list";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(json.optString("errno"));
		back.setMsg(json.optString("msg"));
		try {
			JSONArray array = json.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				WuliuVo wuliuVo = new WuliuVo();
				wuliuVo.setDate(item.optString("date"));
				wuliuVo.setDescription(item.optString("description"));
				wuliuVo.setTime(item.optString("time"));
				list.add(wuliuVo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Deletes an order by id and maps the whole reply onto a Back.
	 */
	public static Back deleteOrder(String orderId) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		params.put("order_id", orderId);
		String url = host + "/Api/del_order";
		JSONObject backJson = httpPostFormCharset(url, params, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(backJson.toString(), Back.class);
		return back;
	}

	/**
	 * Loads one order's full detail by its number. No network gives 9999 and no reply gives 9997.
	 * Otherwise it copies errno and msg, then fills data's scalar fields, the address, the totals
	 * and the product list, in that order. A missing section stops parsing there and keeps the
	 * fields filled before it.
	 */
	public static OrderDetailBean getOrderDetail(String orderNumber) {
		OrderDetailBean bean = new OrderDetailBean();
		if (!isNetworkAvailable()) {
			bean.setErrno("9999");
			bean.setMsg("请检查您的网络连接");
			return bean;
		}
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("order_number", orderNumber);
		String url = host + "/Api/order_view";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			bean.setErrno("9997");
			bean.setMsg("已经没有更多商品");
			return bean;
		}
		try {
			bean.setErrno(json.getString("errno"));
			bean.setMsg(json.getString("msg"));
			JSONObject dataJson = json.getJSONObject("data");
			bean.setOrder_id(dataJson.optString("order_id"));
			bean.setOrder_number(dataJson.optString("order_number"));
			bean.setDiscount_id(dataJson.optString("discount_id"));
			bean.setIntegral(dataJson.optString("integral"));
			bean.setAddress_id(dataJson.optString("address_id"));
			bean.setRemarks(dataJson.optString("remarks"));
			OrderDetailBean.User_address user_address = new OrderDetailBean.User_address();
			JSONObject addressJson = dataJson.getJSONObject("user_address");
			user_address.setAddress(addressJson.optString("address"));
			user_address.setName_card(addressJson.optString("name_card"));
			user_address.setTel(addressJson.optString("tel"));
			bean.setUser_address(user_address);
			OrderDetailBean.Total total = new OrderDetailBean.Total();
			JSONObject totalJson = dataJson.getJSONObject("total");
			total.setTotal_freight(totalJson.optString("total_freight"));
			total.setTotal_consumption_tax(totalJson.optString("total_consumption_tax"));
			total.setTotal_tariff(totalJson.optString("total_tariff"));
			total.setSum(totalJson.optString("sum"));
			total.setDiscount(totalJson.optString("discount"));
			total.setTotal_weight(totalJson.optString("total_weight"));
			total.setTotal(totalJson.optString("total"));
			bean.setTotal(total);
			JSONArray productsJson = dataJson.getJSONArray("product_list");
			List<OrderDetailBean.Product> products = new ArrayList<OrderDetailBean.Product>();
			Gson gson = new Gson();
			for (int i = 0; i < productsJson.length(); i++) {
				products.add(gson.fromJson(productsJson.getJSONObject(i).toString(),
						OrderDetailBean.Product.class));
			}
			bean.setProduct_list(products);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Marks an address as the default. Unlike editCartNumber, the network is checked before the
	 * key, so an offline user gets 9999 even when logged out.
	 */
	public static Back setDefaultAddress(String addressId) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			back.setErrno("9999");
			back.setMsg("请检查您的网络连接");
			return back;
		}
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		if (key == null) {
			back.setErrno("9998");
			back.setMsg("未登录，请返回登陆");
			return back;
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("key", key);
		data.put("address_id", addressId);
		String url = host + "/Api/address_default";
		JSONObject backJson = httpPostFormCharset(url, data, "utf-8");
		if (backJson == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(backJson.toString(), Back.class);
		return back;
	}

	/**
	 * Fetches the user's vouchers as YhVo items. Returns null on no network or no reply. Entries
	 * that are not JSON objects are skipped.
	 */
	public static List getVoucherList() {
		if (!isNetworkAvailable()) {
			return null;
		}
		List lists = new LinkedList();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		String url = host + "/Api/volume_list";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			return null;
		}
		JSONArray arrayJson = json.optJSONArray("data");

		// optJSONArray returns null for a missing key, so a reply without data gives an empty list
		// rather than an error.
		if (arrayJson == null || arrayJson.length() == 0) {
			return lists;
		}
		for (int i = 0; i < arrayJson.length(); i++) {
			YhVo yhVo = new YhVo();
			Gson gson = new Gson();
			try {
				JSONObject newJson = arrayJson.getJSONObject(i);
				yhVo = gson
						.fromJson(newJson.toString(), YhVo.class);
				lists.add(yhVo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return lists;
	}

	/**
	 * Redeems a voucher code. It sends without a network check; a failed request returns false,
	 * and so does any errno other than 0.
	 */
	public static boolean addVoucher(String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", AppApplication.getInstance().getCurrentUser().getKey());
		params.put("code", code);
		String url = ShopApi.host + "/Api/volume_add";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			return false;
		} else {
			String errno = json.optString("errno");
			if (errno != null && errno.equals("0")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Updates an existing address identified by newAddress's id. Unlike addAddress, it does not
	 * send status, and it copies errno and msg instead of mapping the whole reply.
	 */
	public static Back editAddress(AddressVO newAddress) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("id", newAddress.getId());
		params.put("province_name", newAddress.getProvince_name());
		params.put("city_name", newAddress.getCity_name());
		params.put("area_name", newAddress.getArea_name());
		params.put("address", newAddress.getAddress());
		params.put("zipcode", newAddress.getZipcode());
		params.put("name", newAddress.getName());
		params.put("tel", newAddress.getTel());
		params.put("card", newAddress.getCard());
		String url = host + "/Api/address_edit";
		JSONObject requestJson = httpPostFormCharset(url, params, "utf-8");
		if (requestJson == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(requestJson.optString("errno"));
		back.setMsg(requestJson.optString("msg"));
		return back;
	}

	/**
	 * Loads one page of the discount list, or of the end list for any other listKind, and appends
	 * the items to list. The items are read from a top-level array named after the kind rather
	 * than from data. For example, ListKind.DISCOUNT with page 2 posts page=2 to
	 * /Api/discount_list and reads the discount array.
	 */
	public static Back getDiscountList(List list, int page, ListKind listKind) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		String url;
		String discountName;
		// Any kind other than DISCOUNT, including null, selects the end list.
		if (listKind == ListKind.DISCOUNT) {
			url = host + "/Api/discount_list";
			discountName = "discount";
		} else {
			url = host + "/Api/end_list";
			discountName = "end_list";
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(json.optString("errno"));
		back.setMsg(json.optString("msg"));
		Gson gson = new Gson();
		try {
			// getJSONArray throws when the kind's array is missing. The Back then keeps the
			// server's errno and msg, and list is left unchanged.
			JSONArray array = json.getJSONArray(discountName);
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.getJSONObject(i);
				list.add(gson.fromJson(temp.toString(), Discount.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Marks a Back as failed because the request returned nothing usable, with code 9996.
	 */
	private static void setServerError(Back back) {
		back.setErrno("9996");
		back.setMsg("数据请求失败");
	}

	/**
	 * Marks a Back as failed because there is no network, with code 9999.
	 */
	private static void setNetworkError(Back back) {
		back.setErrno("9999");
		back.setMsg("请检查您的网络连接");
	}

	/**
	 * Loads one page of wish products into list. It posts through httpPostForm directly, which
	 * gives the same result as the charset variant.
	 */
	public static Back getWishProducts(List list, int page) {
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		Map<String, String> params = new HashMap<String, String>();
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		// Checked after the network, so an offline user gets 9999 rather than 9998.
		if (key == null) {
			setNotLoggedIn(back);
			return back;
		}
		params.put("key", key);
		params.put("page", "" + page);
		String url = host + "/Api/wish_product_list";
		JSONObject json = httpPostForm(url, params);
		if (json == null) {
			setServerError(back);
			return back;
		}
		back.setErrno(json.optString("errno"));
		back.setMsg(json.optString("msg"));
		Gson gson = new Gson();
		try {
			JSONArray array = json.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.getJSONObject(i);
				list.add(gson.fromJson(temp.toString(), Discount.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return back;
	}

	/**
	 * Marks a Back as failed because no user key is present, with code 9998. editCartNumber and
	 * setDefaultAddress set the same code inline.
	 */
	private static void setNotLoggedIn(Back back) {
		back.setErrno("9998");
		back.setMsg("未登录，请返回登陆");
	}

	/**
	 * Reports a payment result for an order. orderNumber is sent as out_trade_no and resultStatus
	 * as given, along with the key, and the reply is mapped onto a Back. The key is read before
	 * the network check.
	 */
	public static Back payOrder(String orderNumber, String resultStatus) {
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		Back back = new Back();
		if (!isNetworkAvailable()) {
			setNetworkError(back);
			return back;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("out_trade_no", orderNumber);
		params.put("resultStatus", resultStatus);
		params.put("key", key);
		String url = host + "/Api/order_pay";
		JSONObject json = httpPostFormCharset(url, params, "utf-8");
		if (json == null) {
			setServerError(back);
			return back;
		}
		Gson gson = new Gson();
		back = gson.fromJson(json.toString(), Back.class);
		return back;
	}
}
