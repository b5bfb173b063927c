/*
 * Edits the current user's profile: onCreate copies the user's fields into editable views and
 * wires the avatar and save buttons. Tapping the avatar offers album or camera, and both results
 * go through the system crop. The crop's output at imageUri is decoded into photo and shown.
 * uploadPic turns photo, or else the current avatar reloaded from its URL, into a Base64 JPEG
 * string in picStr. The async field holds the submit task and is cancelled in onDestroy while it
 * is still running.
 */
package com.dravenex.fwd.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.EditUserInfoAsync;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.tool.Base64Coder;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PhotoSelectUtils;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 编辑个人信息界面
 */
public class MineInfoEditActivity extends BaseActivity implements
		View.OnClickListener {

	// 提交修改的异步任务
	EditUserInfoAsync async;
    
	// 标题
	private Button top_back;
	private TextView top_title;
	private Button top_edit;

	// 信息内容
	private User userInfo;
	EditText nick;
	RadioGroup sex;
	EditText email;
	EditText phone;
	EditText qq;
	private CircleImageView head;

	String gender;

	private static final int TAKE_PHOTO_REQUEST_CODE = 1;// 拍照
	private static final int OPEN_ALBUM_REQUEST_CODE = 2;// 从相册中选择
	private static final int CROP_IMG_REQUEST_CODE = 3;// 裁剪

	/**
	 * 头像的文件名称，裁剪
	 */
	private static final String IMAGE_FILE_NAME = "image1.jpg";
	/**
	 * 图片裁剪
	 */
	@SuppressLint("SdCardPath")
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp1.jpg";
	/**
	 * Passed to getCropIntent in startPhotoZoom and read back in setPicToView, so both steps
	 * depend on this same Uri.
	 */
	Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
	/**
	 * 上传的图片转换string
	 */
	String picStr;
	/**
	 * 上传的图片
	 */
	private Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mineinfo_edit);
		findById();
		top_back.setOnClickListener(this);
		top_title.setText("修改资料");
		// Overrides the "修改" label set in findById; it must run after findById for the button to
		// read "完成".
		top_edit.setText("完成");
		userInfo = AppApplication.getInstance().getCurrentUser();
		// Without a current user onCreate stops here, so neither the save listener nor the avatar
		// click listener is attached and the form stays as laid out.
		if (userInfo == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(userInfo.getImageurl(), head,
				UILoaderUtils.getRoundedOptions());

		// 0.女 1.男
		if (StringUtils.isEmpty(userInfo.getSex())
				|| !userInfo.getSex().equals("女")) {
			((RadioButton) sex.getChildAt(1)).setChecked(true);
		} else {
			((RadioButton) sex.getChildAt(0)).setChecked(true);
		}
		String nicks = userInfo.getUsername();
		// Values that StringUtils.isEmpty reports as empty are skipped, leaving that field as the
		// layout defines it; the same holds for phone, QQ and email below.
		if (!StringUtils.isEmpty(nicks)) {
			nick.setText(nicks);
		}
		String phones = userInfo.getPhone();
		if (!StringUtils.isEmpty(phones)) {
			phone.setText(phones);
		}
		String qqnumbers = userInfo.getQqnumber();
		if (!StringUtils.isEmpty(qqnumbers)) {
			qq.setText(qqnumbers);
		}
		String emails = userInfo.getEmailaddress();
		if (!StringUtils.isEmpty(emails)) {
			email.setText(emails);
		}
		top_edit.setOnClickListener(new SaveProfileClickListener(this));
		editHead();
	}

	final void ShowPickDialog() {
		new AlertDialog.Builder(this)
				.setTitle("设置头像...")
				.setNegativeButton("相册", new AlbumPickListener(this))
				.setPositiveButton("拍照", new TakePhotoListener(this)).show();
	}

	final void takePhoto() {
		// The result returns as TAKE_PHOTO_REQUEST_CODE, and that handler looks up the same
		// IMAGE_FILE_NAME under the public DCIM directory.
		Intent intent = PhotoSelectUtils.getCameraIntent(IMAGE_FILE_NAME, true);
		startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}

	final void showAlbum() {
		// The result returns as OPEN_ALBUM_REQUEST_CODE with the chosen image's Uri in data, which
		// is then sent to the crop step.
		Intent intent = PhotoSelectUtils.getAlbumIntent();
		startActivityForResult(intent, OPEN_ALBUM_REQUEST_CODE);
	}

	/**
	 * 头像编辑
	 */
	private void editHead() {
		head.setOnClickListener(new ShowPickDialogListener(this));
	}

	/**
	 * 方法：转换图片成string
	 */
	final void uploadPic() {
		Bitmap bitmap = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bitmapByte = null;
		// A freshly cropped photo takes priority; otherwise the existing avatar is fetched with
		// loadImageSync, which blocks the calling thread until it loads. Both paths compress to
		// JPEG at quality 60.
		if (photo != null) {
			photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			bitmapByte = baos.toByteArray();
		} else {
			String url = userInfo.getImageurl();
			if (!(url == null || url.length() <= 0)) {
				bitmap = ImageLoader.getInstance().loadImageSync(url);
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
				}
				// If the URL fails to load, nothing is written, so bitmapByte is a zero-length
				// array rather than null and still goes to Base64Coder.
				bitmapByte = baos.toByteArray();
			}
		}
		// bitmapByte stays null only when there is no photo and no avatar URL; picStr is then set
		// to an empty string.
		if (bitmapByte != null) {
			picStr = Base64Coder.encode(bitmapByte);
		} else {
			picStr = "";
		}
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void findById() {
		top_back = (Button) findViewById(R.id.detail_head_button);
		top_title = (TextView) findViewById(R.id.detail_head_text);
		top_edit = (Button) findViewById(R.id.detail_head_edit);
		top_edit.setVisibility(View.VISIBLE);
		top_edit.setText("修改");
		head = (CircleImageView) findViewById(R.id.mineinfoedit_head);
		nick = (EditText) findViewById(R.id.mineinfoedit_nick);
		sex = (RadioGroup) findViewById(R.id.mineinfoedit_sex);
		phone = (EditText) findViewById(R.id.mineinfoedit_phone);
		qq = (EditText) findViewById(R.id.mineinfoedit_qq);
		email = (EditText) findViewById(R.id.mineinfoedit_email);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_head_button:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		AnimationUtil.transitionBackward(this);
	}

	/**
	 * 将进行剪裁后的图片显示到UI界面上
	 */
	private void setPicToView(Intent picdata) {
		if (picdata == null) {
			return;
		} else {
			// The intent only gates this step; the image itself is read from imageUri, not from
			// picdata. If decoding fails, photo becomes null and the previous avatar stays on
			// screen.
			if (imageUri != null) {
				try (InputStream is = getContentResolver().openInputStream(imageUri)) {
					photo = BitmapFactory.decodeStream(is);
					if (photo != null) {
						head.setImageBitmap(photo);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 调用系统的裁剪
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// imageUri goes in as the second argument and is the file setPicToView later decodes.
		Intent intent = PhotoSelectUtils.getCropIntent(uri, imageUri, 2, 3);
		startActivityForResult(intent, CROP_IMG_REQUEST_CODE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (async != null) {
			// Only a RUNNING task is cancelled; a task that is still PENDING is left alone.
			if (async.getStatus() == AsyncTask.Status.RUNNING) {
				async.cancel(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are skipped entirely, so backing out of the camera, album or crop
		// keeps the current photo.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case TAKE_PHOTO_REQUEST_CODE:
				// The camera case ignores data and rebuilds the photo's file from the DCIM public
				// directory plus IMAGE_FILE_NAME before cropping. Without mounted storage it only
				// shows a toast.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String path = Environment.DIRECTORY_DCIM;
					File dirFile = Environment.getExternalStoragePublicDirectory(path);
					startPhotoZoom(Uri.fromFile(new File(dirFile,
							IMAGE_FILE_NAME)));
				} else {
					Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case OPEN_ALBUM_REQUEST_CODE:
				if (data != null) {
					Uri uri = data.getData();
					startPhotoZoom(uri);
				}
				break;
			case CROP_IMG_REQUEST_CODE:
				if (data != null) {
					setPicToView(data);

				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
