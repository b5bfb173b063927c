/*
 * Collects a "我想要" request made of a title, a link, a description and photos taken with the camera
 * or picked from the album. Each returned photo is decoded at a reduced size, added to bitmaps,
 * and shown through a newly built ImageAdapter on the grid. The add-image and submit listeners are
 * attached in onResume, and showSelectDialog offers camera or album through a two-button
 * CustomDialog. A running upload task is cancelled in onDestroy.
 */
package com.dravenex.fwd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.ImageAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PhotoSelectUtils;
import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.MessageDialog;
import com.dravenex.fwd.view.MyGridView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class IWhatActivity extends BaseActivity {
	private Button detail_head_button;
	private TextView detail_head_text;
	Activity activity;
	private GridView iwhat_images;
	private ImageAdapter imgAdapter;
	private CustomDialog selectDialog;
	private ImageView sc_center;
	/**
	 * Raw list of decoded Bitmaps. Each successful photo is appended here, and the whole list is
	 * handed to a new ImageAdapter.
	 */
	List bitmaps = new LinkedList();
	/**
	 * The same name is used both when launching the camera and when reading its result from the
	 * DCIM directory, so the two must match.
	 */
	private static final String IMAGE_FILE_NAME = "image.jpg";
	private static final int TAKE_PHOTO_REQUEST_CODE = 1;
	private static final int OPEN_ALBUM_REQUEST_CODE = 2;
	private static final String ERROR_URL = "请输入正确的链接";
	private static final String NOTITLE = "请填写宝贝名称";
	private static final String NOCONTENT = "请填写宝贝特点";
	private static final String NOPHOTO = "您没选择照片";
	private static final String UPFAIL = "上传失败，请检查网络";
	EditText edi_title, edi_url, edi_content;
	String title, url, content;
	private Button iw_sub;
	@SuppressLint("SdCardPath")
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp5.jpg";
	/**
	 * The camera branch of onActivityResult builds its own local imageUri, so this field plays no
	 * part in that branch.
	 */
	Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
	IWhatSubmitTask uploadTask;
	Dialog loadDialog;
	private List imgStrings = new ArrayList();

	/**
	 * Runs on every resume and replaces any listeners set before.
	 */
	public void initAction() {
		sc_center.setOnClickListener(new IWhatAddImageClickListener(this));
		iw_sub.setOnClickListener(new IWhatSubmitClickListener(this));
	}

	public void initView() {
		detail_head_button = (Button) this
				.findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) this.findViewById(R.id.detail_head_text);
		detail_head_button.setOnClickListener(new IWhatBackClickListener(this));
		detail_head_text.setText("我想要");

		sc_center = (ImageView) this.findViewById(R.id.sc_center);
		iwhat_images = (MyGridView) this.findViewById(R.id.iwhat_images);
		edi_title = (EditText) findViewById(R.id.iw_name);
		edi_url = (EditText) findViewById(R.id.iw_link);
		edi_content = (EditText) findViewById(R.id.iw_special);
		iw_sub = (Button) findViewById(R.id.iw_sub);

	}

	/**
	 * A null decode adds nothing and leaves the select dialog open. An IOException is printed and
	 * otherwise ignored.
	 */
	private void photoResultProcess(Uri imageUri) {
		try {
			Bitmap photoBitmap = safeDecodeStream(imageUri, 100, 100);
			if (photoBitmap != null) {
				bitmaps.add(photoBitmap);
				// A fresh adapter is created for each photo instead of the existing one being
				// updated.
				imgAdapter = new ImageAdapter(this, bitmaps);
				iwhat_images.setAdapter(imgAdapter);
				if (selectDialog != null) {
					selectDialog.dismiss();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final void takePhoto() {
		Intent intent = PhotoSelectUtils.getCameraIntent(IMAGE_FILE_NAME, false);
		this.startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}

	final void showAlbum() {
		Intent intent = PhotoSelectUtils.getAlbumIntent();
		startActivityForResult(intent, OPEN_ALBUM_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than a cancel is processed, including one whose data intent is null.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {

			case TAKE_PHOTO_REQUEST_CODE:

				// The camera result is read back from DCIM/image.jpg, which requires mounted
				// external storage; otherwise a toast is shown.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File pictureFileDir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File file = new File(pictureFileDir, IMAGE_FILE_NAME);
					Uri imageUri = Uri.fromFile(file);

					photoResultProcess(imageUri);
				} else {
					Toast.makeText(getApplicationContext(),
							"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				}
				break;
			case OPEN_ALBUM_REQUEST_CODE:
				// The album result carries the chosen image's URI in its data intent; a null
				// intent is ignored.
				if (data != null) {
					Uri selectedImage = data.getData();
					photoResultProcess(selectedImage);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iwhat);
		AppApplication.addActivity(this);
		activity = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy() runs here before the task is cancelled.
		super.onDestroy();
		if (uploadTask != null) {
			if (uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
				uploadTask.cancel(true);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initAction();
	}

	/**
	 * Decodes in two passes. The first reads only the bounds, then the size is halved while the
	 * next halving stays at or above each positive requested dimension. For example, 4000x3000
	 * with 100x100 halves to 250x187 with sampleSize 16 and stops because 187/2 = 93 < 100. With
	 * no positive request, sampleSize stays 1.
	 */
	protected Bitmap safeDecodeStream(Uri uri, int reqWidth, int reqHeight)
			throws IOException {

		int sampleSize = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();

		ContentResolver resolver = getContentResolver();

		if (reqWidth > 0 || reqHeight > 0) {

			options.inJustDecodeBounds = true;

			// The bounds pass consumes this stream, so a second stream is opened for the real
			// decode. Both are buffered with 16384 bytes and closed by try-with-resources.
			try (InputStream is = new BufferedInputStream(
					resolver.openInputStream(uri), 16384)) {
				BitmapFactory.decodeStream(is, null, options);
			}
			int w = options.outWidth;
			int h = options.outHeight;

			while (true) {

				// The outer guard ensures at least one requested dimension is positive. That
				// dimension's halving value eventually drops below it, so the loop always ends.
				if (reqWidth > 0 && w / 2 < reqWidth) {
					break;
				} else if (reqHeight > 0 && h / 2 < reqHeight) {
					break;
				}

				w /= 2;
				h /= 2;
				sampleSize *= 2;
			}
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;

		try (InputStream is = new BufferedInputStream(
				resolver.openInputStream(uri), 16384)) {
			return BitmapFactory.decodeStream(is, null, options);
		}
	}

	/**
	 * The callback is set before show() because MessageDialog holds it statically.
	 */
	public void showDialog() {
		MessageDialog
				.setCallback(new IWhatDialogListener(this));
		MessageDialog.show(activity, "上传成功");
	}

	/**
	 * The dialog is kept in selectDialog so photoResultProcess can dismiss it once a photo has
	 * been added.
	 */
	public void showSelectDialog() {
		selectDialog = new CustomDialog(activity, "提示",
				"请选择图片加载方式", "拍照", "本地");
		selectDialog.showTwoButtons();
		selectDialog.getLeftButton().setOnClickListener(
				new IWhatTakePhotoClickListener(this));
		selectDialog
				.getRightButton()
				.setOnClickListener(new IWhatAlbumClickListener(this));
	}
}
