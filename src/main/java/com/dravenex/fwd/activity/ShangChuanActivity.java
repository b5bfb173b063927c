/*
 * Lets the user set the front and back photos of an identity card and prepare them for upload.
 * Tapping either photo records which side is being set and offers album or camera. Each path goes
 * through the system crop step, whose result is decoded from imageUri, shown, and kept as a Base64
 * JPEG string for that side. The upload button runs ImageUploadTask on the shared thread pool with
 * the card upload URL. uploadForm posts form fields, and on success stores the returned photo URLs
 * on the current user and saves the serialized user in preferences.
 */
package com.dravenex.fwd.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.PhotoSelectUtils;
import com.dravenex.fwd.utils.PreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传证件照的类
 */
public class ShangChuanActivity extends BaseActivity implements View.OnClickListener{

	private Button detail_head_button;
	private TextView detail_head_text;
	
	private ImageView image_zheng;
	private ImageView image_fan;
	private ImageView image_zheng_over;
	private ImageView image_fan_over;
	
	/**
	 * Selects which side the next cropped image belongs to: 0 is the front (image_zheng), any
	 * other value is the back (image_fan).
	 */
	private int displayFlag = 0;
	
	//证件照参数
	private Bitmap photo;
	
	private String filename;
	
	private String cutnameString;
	
	private static final int TAKE_PHOTO_REQUEST_CODE = 1;
	private static final int OPEN_ALBUM_REQUEST_CODE = 2;
	private static final int CROP_IMG_REQUEST_CODE = 3;
	private static final String IMAGE_FILE_NAME = "image.jpg";
	/**
	 * The URI that setPicToView decodes after cropping. It is also passed to the crop intent. It
	 * can refer to IMAGE_FILE_LOCATION declared below because that field is a compile-time
	 * constant.
	 */
	Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

	@SuppressLint("SdCardPath")
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
	ProgressDialog dialog;
	
	private Button submit;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppApplication.addActivity(this);
		setContentView(R.layout.shangchuan);
		initView();
		init();
	}

	private void init() {
		// Reads the current user's key once at start-up, so the user must already be set on the
		// application before this screen opens.
		key = AppApplication.getInstance().getCurrentUser().getKey();
		submit = (Button) findViewById(R.id.up);
		submit.setOnClickListener(this);
		
		image_zheng.setOnClickListener(this);
		image_fan.setOnClickListener(this);
		
	}

	/**
	 * 处理证件照和上传按钮的点击
	 */
	@Override
	public void onClick(View btn) {
		switch (btn.getId()) {
		case R.id.img_zheng:
			// The flag must be set before the dialog opens, because the crop result arrives later
			// in onActivityResult and is routed by this value.
			displayFlag = 0;
			ShowPickDialog();
			break;
		case R.id.img_fan:
			displayFlag = 1;
			ShowPickDialog();
			break;
		case R.id.up:
			
			// A new task is built on every tap because an AsyncTask instance can be executed only
			// once.
			task = new ImageUploadTask(ShangChuanActivity.this);
			task.executeOnExecutor(AppApplication.threadPool, upLoadServerUri);
			break;
		}
	}

	private static final String upLoadServerUri = ShopApi.host + "/Api/user_card";
	String key;
	
	String imgStringZ;
	String imgStringF;
	
	/**
	 * Only checks that the crop intent is non-null and ignores its contents. The bitmap is always
	 * read back from imageUri, so a failed open or decode leaves both encoded strings as they
	 * were.
	 */
	private void setPicToView(Intent picdata) {
		if (picdata == null || imageUri == null) {
			return;
		}else{
			try (InputStream is = this.getContentResolver().openInputStream(this.imageUri)) {
				photo = BitmapFactory.decodeStream(is);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		if (photo != null) {
			if (displayFlag == 0) {
				image_zheng.setImageBitmap(photo);
				image_zheng_over.setVisibility(View.VISIBLE);
				ByteArrayOutputStream stream_z = new ByteArrayOutputStream();
				// Quality 100 keeps the JPEG as large as possible. NO_PADDING drops trailing '='
				// characters, so 10 bytes encode to 14 characters instead of 16. NO_WRAP is not
				// set, so line breaks are still inserted in long output.
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream_z);
				byte[] data = stream_z.toByteArray();
				
				imgStringZ = Base64.encodeToString(data, Base64.NO_PADDING);
				try {
					stream_z.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				image_fan.setImageBitmap(photo);
				image_fan_over.setVisibility(View.VISIBLE);
				
				ByteArrayOutputStream stream_f = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream_f);
				byte[] data = stream_f.toByteArray();
				
				imgStringF = Base64.encodeToString(data, Base64.NO_PADDING);
				try {
					stream_f.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 提示对话框
	/**
	 * 加载拍照或相册对话框
	 */
	private void ShowPickDialog() {
		// The negative button opens the album and the positive button opens the camera. Both
		// listeners receive this activity.
		new AlertDialog.Builder(ShangChuanActivity.this)
				.setTitle("设置证件照...")
				.setNegativeButton("相册", new AlbumChoiceListener(this))
				.setPositiveButton("拍照", new TakePhotoChoiceListener(this))
				.show();
	}

	
	/**
	 * 初始化视图
	 */
	public void initView() {
		detail_head_button = (Button) findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) findViewById(R.id.detail_head_text);
		detail_head_button.setOnClickListener(new ShangChuanBackListener(this));
		detail_head_text.setText("上传证件照");
		// The dialog is created as indeterminate and cancelable, then hidden at once, so the field
		// already holds a configured dialog when the screen appears.
		dialog = ProgressDialog.show(this, "上传中..","连接中..请稍后....",true,true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.dismiss();
		image_zheng = (ImageView) findViewById(R.id.img_zheng);
		image_fan = (ImageView) findViewById(R.id.img_fan);
		
		image_zheng_over = (ImageView) findViewById(R.id.img_zheng_over);
		image_fan_over = (ImageView) findViewById(R.id.img_fan_over);
		
		String cardProsUrl = AppApplication.getInstance().getCurrentUser().getZheng_url();
		String cardBackUrl = AppApplication.getInstance().getCurrentUser().getFan_url();
		// Photos that were uploaded earlier are loaded from their server URLs, and the overlay
		// marker is shown as if a photo had been picked.
		if (!StringUtils.isEmpty(cardProsUrl)) {
			ImageLoader.getInstance().displayImage(cardProsUrl, image_zheng);
			image_zheng_over.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isEmpty(cardBackUrl)) {
			ImageLoader.getInstance().displayImage(cardBackUrl, image_fan);
			image_fan_over.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the album picker.
	 */
	final void showAlbum() {
		Intent intentFromGallery = PhotoSelectUtils.getAlbumIntent();
		startActivityForResult(intentFromGallery, OPEN_ALBUM_REQUEST_CODE);
	}

	/**
	 * Opens the camera.
	 */
	final void takePhoto() {
		Intent intent = PhotoSelectUtils.getCameraIntent(IMAGE_FILE_NAME, false);
		startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On cancel, the base handler still runs, but no crop or decode step starts.
		if (resultCode == RESULT_CANCELED) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		case OPEN_ALBUM_REQUEST_CODE:
			if (data != null) {
				Uri uri = data.getData();
				// The album result is not used directly. It is first sent through the crop step,
				// which then returns as CROP_IMG_REQUEST_CODE.
				startPhotoZoom(uri);		
			}
			break;
		case TAKE_PHOTO_REQUEST_CODE:
			if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The camera result intent is not read. Cropping starts from the file named
                // IMAGE_FILE_NAME in the public DCIM directory, and only when external storage is
                // mounted.
                File appDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File file = new File(appDir, IMAGE_FILE_NAME);
                startPhotoZoom(Uri.fromFile(file));
            } else {
                Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
                        Toast.LENGTH_SHORT).show();
            }
			break;
		case CROP_IMG_REQUEST_CODE:
			if (data != null) {
				// Last step of both the album and camera paths: decode, display and encode for the
				// side chosen by displayFlag.
				setPicToView(data);
			}
			break;	
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保存图片到 SD
	 * @param mBitmap
	 */
	@SuppressLint("SimpleDateFormat")
	public void savaBitmap(Bitmap mBitmap) {
		File f = null;
		// The file name has one-second resolution, for example IMG_ followed by 14 digits. A
		// second call in the same second writes to the same path, and the stream overwrites that
		// file.
		cutnameString = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
		filename = Environment.getExternalStorageDirectory().getPath() + "/" + cutnameString;
		filename = filename + ".jpg";
		f = new File(filename);
		FileOutputStream fos=null;
		try {
			f.createNewFile();
			fos = new FileOutputStream(f);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * set system crop intent params to the system crop app
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Passes imageUri as the second argument, which is the same URI setPicToView later reads.
		Intent intent = PhotoSelectUtils.getCropIntent(uri, imageUri,1,1);
		startActivityForResult(intent, CROP_IMG_REQUEST_CODE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes the screen and plays a slide-right transition instead of the default animation.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the upload only while it is running, with interruption allowed.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	private ImageUploadTask task;
	
	/**
	 * Returns true only after an HTTP 200 response whose errno reads "0" and whose data object
	 * holds both photo URLs. If saving the user to preferences fails, the method still returns
	 * true. The connection manager is shut down on every path.
	 */
	public boolean uploadForm(String url,Map<String,String> params, String encode){
		org.apache.http.HttpEntity entity = null;
		HttpClient client = new DefaultHttpClient();
		//设置链接超时
        HttpParams httpParams = client.getParams();  
        // Allows 20 seconds to connect and 30 seconds between socket reads.
        HttpConnectionParams.setConnectionTimeout(httpParams, 20000); //设置连接超时和 Socket 超时  
        HttpConnectionParams.setSoTimeout(httpParams, 30000);  
        
		HttpPost post = new HttpPost(url);
		//获取键值
		List<org.apache.http.NameValuePair> formParams = new ArrayList<org.apache.http.NameValuePair>();
		
		Set<Map.Entry<String, String>> paramSet = params.entrySet();
		
		// Each map entry becomes one form field, sent in the map's iteration order.
		for (Map.Entry<String, String> entry : paramSet) {
			formParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		try {
			// encode names the charset used to URL-encode the fields. An unknown charset name ends
			// in false.
			entity = new UrlEncodedFormEntity( formParams, encode);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			
			if (response.getStatusLine().getStatusCode() == 200) {
				String body = EntityUtils.toString(response.getEntity());
				try {
					JSONObject obj = new JSONObject(body);
					// The value is compared as a string, so a numeric {"errno":0} also passes,
					// because getString converts it to "0".
					if (obj.getString("errno").equals("0")) {
						JSONObject data = obj.getJSONObject("data");
						if (data != null) {
							// getString throws JSONException when a key is missing, so a response
							// lacking either URL returns false and leaves the user unchanged.
							String zhengUrl = data.getString("zheng_url");
							String fanUrl = data.getString("fan_url");
							
							AppApplication.getInstance().getCurrentUser().setZheng_url(zhengUrl);
							AppApplication.getInstance().getCurrentUser().setFan_url(fanUrl);
							
							ObjectOutputStream objectOutputStream = null;
							ByteArrayOutputStream baos = null;
							try {
								baos = new ByteArrayOutputStream();  
						        objectOutputStream = new ObjectOutputStream(baos);
						        // The whole current user is Java-serialized and saved as Base64
						        // under "UserInfoData", so the updated URLs are kept in
						        // preferences.
						        objectOutputStream.writeObject(AppApplication.getInstance().getCurrentUser());
						        objectOutputStream.flush();
						        
						        String userInfo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
						        PreferencesUtils.putString(ShangChuanActivity.this, "UserInfoData", userInfo);
							} catch (Exception e) {
								try {
									baos.close();
									objectOutputStream.close();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
						}
					}else{
						return false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
			}else{
				return false;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally{
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		
		// Reached only after a 200 response with errno "0".
		return true;
	}
	
}
