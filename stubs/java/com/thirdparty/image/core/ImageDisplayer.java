// Stand-in for the ImageDisplayer helper: hands the URL on to Universal Image Loader.
package com.thirdparty.image.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDisplayer {

	private static final ImageDisplayer instance = new ImageDisplayer();

	public static ImageDisplayer getInstance() {
		return instance;
	}

	public void display(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}
}
