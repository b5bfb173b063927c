package com.dravenex.fwd.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/** Intents for picking a picture from the album, taking one with the camera and cropping it. */
public class PhotoSelectUtils {

	public static Intent getAlbumIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

	/**
	 * The camera writes the photo to DCIM/fileName, where the callers read it back; frontCamera
	 * asks for the front-facing camera.
	 */
	public static Intent getCameraIntent(String fileName, boolean frontCamera) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, fileName)));
		if (frontCamera) {
			// Only camera apps that read this extra switch to the front camera; others open their
			// default one.
			intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
		}
		return intent;
	}

	/** The system crop of source into output, in the aspect aspectX:aspectY. */
	public static Intent getCropIntent(Uri source, Uri output, int aspectX, int aspectY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("scale", true);
		// With false, the cropped image is written to output rather than returned as a bitmap
		// extra.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		return intent;
	}
}
